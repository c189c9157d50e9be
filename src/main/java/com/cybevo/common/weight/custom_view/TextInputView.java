/*
 * Builds a labelled single-line input row: a left label, an EditText, an optional right icon, an
 * emphasis mark and optional top and bottom divider lines, all taken from one inflated layout. The
 * attribute constructors read the XML attributes into fields first and only then inflate and
 * configure the child views from them. Callers then register three callbacks (text change, icon
 * tap and field tap) and use the setters to change text, hint, colour and focus behaviour at
 * runtime. Sizes read in pixels are turned into density-independent values before being applied as
 * text sizes.
 */
package com.cybevo.common.weight.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cybevo.common.R;
import com.cybevo.common.utils.common.Utils;

public class TextInputView extends FrameLayout {
    /**
     * Used as a pixel default when a size attribute is absent; after px2dip it becomes 12 divided
     * by the screen density, e.g. 6 on a density of 2.
     */
    private final int DEFAULT_SIZE = 12;
    private String leftText;
    private String hintText;
    private float leftSize;
    private float hintSize;
    private float leftWidth;
    private float bottomMargins;
    private boolean bottomLine;
    private boolean topLine;
    private int inputType;
    private int leftTextColor;
    private int rightTextColor;
    private int rightHintTextColor;
    private boolean exclamationPoint;
    private boolean editOnclick;
    private int editLength;
    private boolean redStarShow;
    private Drawable inputRightImage;
    /**
     * Kept so px2dip, getColor and getString can resolve resources; those helpers run during
     * initAttributes, so the field must be set before it.
     */
    private Context context;

    private TextView tvLeftText;
    private EditText evRightHint;
    private ImageButton inputPoint;
    private ImageView ivEmphasis;
    public TextInputView.OnTextChangedListener changedListener;//EditText输入框绑定的监听
    public TextInputView.ExclamationPointClick pointClick;//右侧图标点击的监听
    public TextInputView.SelectEditClick editClick;

    public TextInputView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TextInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must come before initAttributes, whose defaults call px2dip and getColor, both of which
        // read this field.
        this.context = context;
        initAttributes(context, attrs);
        initView(context);
    }

    public TextInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initView(context);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Every value has a fallback here: the label width is 120 px, the input type is 1 (plain
        // text), the length cap is 20 characters, the bottom line is shown and the top line
        // hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputView);
        leftText = typedArray.getString(R.styleable.TextInputView_setInputLeftText);
        hintText = typedArray.getString(R.styleable.TextInputView_setInputEdTextHint);
        leftSize = typedArray.getDimension(R.styleable.TextInputView_setInputLeftSize, DEFAULT_SIZE);
        hintSize = typedArray.getDimension(R.styleable.TextInputView_setInputRightSize, DEFAULT_SIZE);
        leftWidth = typedArray.getDimension(R.styleable.TextInputView_setLeftWidth, 120);
        bottomMargins = typedArray.getDimension(R.styleable.TextInputView_setBottomLinePadding, px2dip(12));
        bottomLine = typedArray.getBoolean(R.styleable.TextInputView_setInputBottomLine, true);
        topLine = typedArray.getBoolean(R.styleable.TextInputView_setInputTopLine, false);
        inputType = typedArray.getInt(R.styleable.TextInputView_setInputTextType, 1);
        leftTextColor = typedArray.getColor(R.styleable.TextInputView_setInputLeftColor, getColor(R.color.color_333333));
        rightTextColor = typedArray.getColor(R.styleable.TextInputView_setInputRightColor, getColor(R.color.color_333333));
        rightHintTextColor = typedArray.getColor(R.styleable.TextInputView_setInputRightHintColor, getColor(R.color.color_999999));
        exclamationPoint = typedArray.getBoolean(R.styleable.TextInputView_setExclamationPoint, false);
        editOnclick = typedArray.getBoolean(R.styleable.TextInputView_setEditOnclick, false);
        editLength = typedArray.getInt(R.styleable.TextInputView_setEditLength, 20);
        redStarShow = typedArray.getBoolean(R.styleable.TextInputView_setRedStarShow, false);
        inputRightImage = typedArray.getDrawable(R.styleable.TextInputView_setInputPoint);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout root's own layout attributes are not applied;
        // addView at the end gives it this FrameLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_input, null);
        tvLeftText = (TextView) view.findViewById(R.id.tv_left_text);
        evRightHint = (EditText) view.findViewById(R.id.tv_right_hint);
        View vBottomLine = (View) view.findViewById(R.id.view_bottom_line);
        inputPoint = (ImageButton) view.findViewById(R.id.iv_input_Point);
        ivEmphasis = (ImageView) view.findViewById(R.id.IvEmphasis);
        View vTopLine = (View) view.findViewById(R.id.view_top_line);
        ViewGroup.LayoutParams layoutParams = tvLeftText.getLayoutParams();
        // The pixel dimension is truncated to an int, e.g. 120.7 becomes 120.
        layoutParams.width = (int) leftWidth;
        tvLeftText.setLayoutParams(layoutParams);
        tvLeftText.setText(leftText);
        evRightHint.setHint(hintText);
        // getDimension returned pixels and setTextSize(float) expects sp, so the value is divided
        // by density first: a 16dp attribute on a density of 2 is read as 32 px and set as 16.
        tvLeftText.setTextSize(px2dip(leftSize));
        evRightHint.setTextSize(px2dip(hintSize));
        tvLeftText.setTextColor(leftTextColor);
        evRightHint.setTextColor(rightTextColor);
        evRightHint.setHintTextColor(rightHintTextColor);
        // Replaces any filters from the layout; text typed or set beyond editLength characters is
        // cut off.
        evRightHint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editLength)});
        ivEmphasis.setVisibility(getVisible(redStarShow));

        inputPoint.setImageDrawable(inputRightImage);
        // Maps the attribute: 0 is phone, 2 is hidden password text, 3 is digits, and 1 or any
        // other value is plain text.
        switch (inputType) {
            case 1:
            default:
                evRightHint.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 0:
                evRightHint.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                evRightHint.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                evRightHint.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        vBottomLine.setVisibility(getVisible(bottomLine));
        vTopLine.setVisibility(getVisible(topLine));
        inputPoint.setVisibility(getVisible(exclamationPoint));
        // Turning off focus means a tap cannot open the keyboard and fires the click listener
        // instead, so the field acts as a button whose action is supplied by editClick.
        if (editOnclick) {
            evRightHint.setCursorVisible(false);
            evRightHint.setFocusable(false);
            evRightHint.setFocusableInTouchMode(false);
            evRightHint.setOnClickListener((view1) -> {
                // editClick is read at tap time, so a handler set later through setSelectEditClick
                // still takes effect.
                if (editClick != null) {
                    editClick.editClick();
                }
            });
        }
        inputPoint.setOnClickListener(view1 -> {
            if (pointClick != null) {
                pointClick.pointClick(view1);
            }
        });


        evRightHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is forwarded, programmatic setText included, and an empty field is
                // reported as "".
                String s1 = s.toString();
                if (!TextUtils.isEmpty(s1)) {
                    if (changedListener != null) {
                        changedListener.changedString(s1);
                    }
                } else {
                    if (changedListener != null) {
                        changedListener.changedString("");
                    }
                }
            }
        });

        addView(view);
    }

    public void setOnTextChangedListener(OnTextChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public void setLeftText(String s) {
        tvLeftText.setText(s);
    }

    /**
     * Passing false restores editing and clears editClick; any click listener installed earlier
     * stays but then does nothing.
     */
    public void setEditClick(boolean bool) {
        if (bool) {
            evRightHint.setCursorVisible(false);
            evRightHint.setFocusable(false);
            evRightHint.setFocusableInTouchMode(false);
            evRightHint.setOnClickListener((view1) -> {
                if (editClick != null) {
                    editClick.editClick();
                }
            });
        } else {
            evRightHint.setCursorVisible(true);
            evRightHint.setFocusable(true);
            evRightHint.setFocusableInTouchMode(true);
            editClick = null;
        }
    }

    public void setLeftText(int strId) {
        tvLeftText.setText(getString(strId));
    }

    public void setRightEditHintText(String s) {
        evRightHint.setHint(s);
    }

    public void setRightEditHintText(int strId) {
        evRightHint.setHint(strId);
    }

    public void setRightEditText(String s) {
        // A null argument leaves the current text unchanged.
        if (s != null) {
            evRightHint.setText(s);
        }
    }

    public void setRightEditText(int strId) {
        evRightHint.setText(getString(strId));
    }

    /**
     * Only the length of s is used; it must not exceed the field's current text length, since
     * setSelection rejects a position past the end.
     */
    public void setEdSelection(String s) {
        evRightHint.setSelection(s.length());
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE directly.
     */
    public void setInputPoint(int value) {
        inputPoint.setVisibility(value);
    }

    public String getEditText() {
        // Leading and trailing spaces are removed from the returned text.
        return evRightHint.getText().toString().trim();
    }

    public void setShowShade(boolean show) {
        // Only false has an effect: it greys both texts and makes the field non-editable; true
        // leaves the view as it is, so nothing here restores the earlier colours or focus.
        if (!show) {
            tvLeftText.setTextColor(Utils.getColor(R.color.color_999999));
            evRightHint.setTextColor(Utils.getColor(R.color.color_999999));
            evRightHint.setCursorVisible(show);
            evRightHint.setFocusable(show);
            evRightHint.setFocusableInTouchMode(show);
            editClick = null;
        }
    }

    public void setRightEditTextColor(int color){
        // As in setShowShade, the argument goes through Utils.getColor, which there is given a
        // color resource id rather than a colour value.
        evRightHint.setTextColor(Utils.getColor(color));
    }

    public void setEmphasis(boolean b){
        ivEmphasis.setVisibility(getVisible(b));
    }

    public void setSelectEditClick(SelectEditClick editClick) {
        this.editClick = editClick;
    }

    public void setSelectPointClick(ExclamationPointClick click) {
        this.pointClick = click;
    }

    public float px2dip(float value) {
        // Divides raw pixels by the display density, e.g. 36 px on a density of 3 gives 12.
        return value / context.getResources().getDisplayMetrics().density;
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public String getString(int colorId) {
        return context.getResources().getString(colorId);
    }



    private int getVisible(boolean visible) {
        // Hidden parts use GONE rather than INVISIBLE, so they take no room in the row.
        return visible ? VISIBLE : GONE;
    }

    public interface ExclamationPointClick {
        void pointClick(View view);
    }

    public interface SelectEditClick {
        void editClick();
    }


    public interface OnTextChangedListener {
        void changedString(String s);

    }
}
