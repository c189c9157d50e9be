/*
 * Inflates a title-bar layout into itself and wires its buttons. Back finishes whatever Activity
 * the context wraps, the right text and the right icon share one listener, and the select-all text
 * has its own. Both listeners are read from fields at click time, so they can be set or replaced
 * after inflation. XML attributes set the title and right text and decide whether the right icon
 * and the select-all text show.
 */
package com.cybevo.common.weight.custom_view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.cybevo.common.R;

/**
 * Title bar: back button (finishes the hosting activity), title, and on the right an optional
 * text and an optional magnifier icon, both of which run the right-click listener. An optional
 * "select all" text on the left of the right side runs its own listener.
 */
public class ToolBarView extends RelativeLayout {
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final TextView tvAllSelect;
    /**
     * Holds either listener type, because both setOnRightClick overloads store here.
     */
    private OnMagnifyingGlass rightClick;
    private OnAllSelectClick allSelectClick;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_toolbar_view, this, true);
        tvTitle = findViewById(R.id.tvToolbarTitle);
        tvRight = findViewById(R.id.tvToolbarRight);
        ivRight = findViewById(R.id.ivToolbarRight);
        tvAllSelect = findViewById(R.id.tvToolbarAllSelect);
        // When no Activity is found in the context chain, a tap on back does nothing.
        findViewById(R.id.ibToolbarBack).setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        // A tap on the text or on the icon runs the same callback, and nothing happens until a
        // callback is set.
        View.OnClickListener right = v -> {
            if (rightClick != null) {
                rightClick.rightClick();
            }
        };
        tvRight.setOnClickListener(right);
        ivRight.setOnClickListener(right);
        tvAllSelect.setOnClickListener(v -> {
            if (allSelectClick != null) {
                allSelectClick.allSelectClick();
            }
        });
        // Attributes are read only for views built from XML; a toolbar built in code keeps the
        // layout's defaults.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToolBarView);
            String title = ta.getString(R.styleable.ToolBarView_tbvTitleText);
            String rightText = ta.getString(R.styleable.ToolBarView_tbvRightText);
            boolean allSelectShow = ta.getBoolean(R.styleable.ToolBarView_tbvAllSelectShow, false);
            setRightImageShow(ta.getBoolean(R.styleable.ToolBarView_tbvRightImageShow, false));
            // The values are copied out first, since a TypedArray must not be used after recycle.
            ta.recycle();
            tvTitle.setText(title);
            // A right text alone is enough to show tvRight; without the attribute, tvRight stays
            // as the layout has it.
            if (rightText != null) {
                setRightTitle(rightText);
                setRightShow(true);
            }
            // The select-all text is hidden when the attribute is missing.
            tvAllSelect.setVisibility(allSelectShow ? VISIBLE : GONE);
        }
    }

    /**
     * Walks down getBaseContext through wrappers such as a themed context until it meets an
     * Activity, and returns null if the chain ends without one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setTitleText(@StringRes int title) {
        tvTitle.setText(title);
    }

    /**
     * Only sets the text; setRightShow is still needed to make it visible.
     */
    public void setRightTitle(String rightTitle) {
        tvRight.setText(rightTitle);
    }

    public void setRightShow(boolean show) {
        tvRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightImageShow(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A lambda fits both overloads, and Java picks this one because OnToolBarClick is the more
     * specific type, which avoids an ambiguity error.
     */
    public void setOnRightClick(OnToolBarClick click) {
        rightClick = click;
    }

    public void setOnRightClick(OnMagnifyingGlass click) {
        rightClick = click;
    }

    /**
     * Setting the listener also shows the select-all text, so no separate visibility call is
     * needed.
     */
    public void setOnAllSelectClick(OnAllSelectClick click) {
        allSelectClick = click;
        tvAllSelect.setVisibility(VISIBLE);
    }

    /**
     * 放大镜图标点击事件 (also the right text).
     */
    public interface OnMagnifyingGlass {
        void rightClick();
    }

    /**
     * 右侧文字点击事件; a sub-interface so that an untyped lambda picks this overload.
     */
    public interface OnToolBarClick extends OnMagnifyingGlass {
    }

    public interface OnAllSelectClick {
        void allSelectClick();
    }
}
