/*
 * A vertical LinearLayout that inflates a search row (an icon and a text field), styles it from
 * XML attributes, and forwards edits and icon taps to one CusEditTextListener. Each constructor
 * reads attributes before building the view, because initView applies the drawable, hint and
 * colors that initAttributes stored. The listener is looked up when each event fires, so it can be
 * set at any time after construction.
 */
package com.cybevo.common.weight.custom_view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cybevo.common.R;

/**
 * 搜索框控件
 */
public class CustomSearch extends LinearLayout {

    private ImageView ivsearchimage;

    private EditText etSearchContent;

    private Drawable searchImage;

    private String sSearchHintContent;


    private int sSearchHintColor;

    private int sSearchContentColor;

    private Context context;

    /**
     * Null until setOnEditTextListener is called; while null, text changes and icon taps are
     * dropped, not queued.
     */
    private CusEditTextListener listener;

    public CustomSearch(Context context) {
        this(context, null);
    }

    public CustomSearch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Must be assigned before initAttributes, whose getColor fallback calls reads this field.
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        initAttributes(context, attributeSet);
        initView(context);

    }

    public CustomSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        initAttributes(context, attrs);
        initView(context);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CustomSearch);
        searchImage = a.getDrawable(R.styleable.CustomSearch_sSearchImage);
        sSearchHintContent = a.getString(R.styleable.CustomSearch_sSearchHintContent);
        // Both colors fall back to the same resource when the attribute is absent.
        sSearchHintColor = a.getColor(R.styleable.CustomSearch_sSearchHintColor, getColor(R.color.color_999999));
        sSearchContentColor = a.getColor(R.styleable.CustomSearch_sSearchContentColor, getColor(R.color.color_999999));
        a.recycle();

    }


    private void initView(Context context) {
        // Inflated without a parent, so layout_* attributes on the inflated root are ignored;
        // addView below uses default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_search_layout, null);
        ivsearchimage = view.findViewById(R.id.iv_search_image);
        etSearchContent = view.findViewById(R.id.etSearchContent);
        ivsearchimage.setBackground(searchImage);
        etSearchContent.setHint(sSearchHintContent);
        etSearchContent.setTextColor(sSearchContentColor);
        etSearchContent.setHintTextColor(sSearchHintColor);
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                if (s != null) {
                    String value = s.toString();
                    // Only the exact empty string counts as empty; whitespace such as "  " goes to
                    // edidValueText untrimmed, unlike getInputContent.
                    if ("".equals(value)) {
                        listener.emptyEditText();
                    } else {
                        listener.edidValueText(value);
                    }
                } else {
                    listener.emptyEditText();
                }
            }
        });
        ivsearchimage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.searchImageClick();
            }
        });
        this.addView(view);

    }


    /**
     * setText fires afterTextChanged, so code-driven changes also reach the listener;
     * setSearchContent("") calls emptyEditText.
     */
    public void setSearchContent(String content) {
        etSearchContent.setText(content);
    }

    public void setHintContent(String hintContent) {
        etSearchContent.setHint(hintContent);
    }

    public void setOnEditTextListener(CusEditTextListener listener) {
        this.listener = listener;
    }


    /**
     * Trims both ends, e.g. " abc " returns "abc" and "   " returns "".
     */
    public String getInputContent() {
        return etSearchContent.getText().toString().trim();
    }


    /**
     * Resolves against the stored context, so it works only after the constructor has assigned it.
     */
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }


    public String getString(int resId) {
        return context.getResources().getString(resId);
    }


}
