/*
 * Stand-in for SuperTextView 2.x (com.allen.library.SuperTextView), which no registry serves.
 * Written from the app's callers, not from the library's source.
 *
 * A row view: a left icon, left texts (top, middle, bottom), a center text, right texts (top,
 * middle, bottom), a right icon and, once the app sets or reads its state, a switch at the end.
 * An empty text of a column takes no line, so a row that sets only its top and bottom texts shows both.
 * The app's setters fill these child views; clicks on the row, the right text and the left icon,
 * and switch changes, reach the app's listeners. Of the library's layout attributes only those the
 * app's layouts use are read: the left, center and right texts, the right icon, and
 * sRightViewType="switchBtn", which shows the switch from the start.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cybevo.common.R;

public class SuperTextView extends LinearLayout {

    /** Click on the whole row. */
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    /** Click on the right text. */
    public interface OnRightTvClickListener {
        void onClickListener();
    }

    /** Click on the left icon. */
    public interface OnLeftImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    /** sRightViewType value that puts a switch at the row's end. */
    private static final int SWITCH_BTN = 1;

    private final ImageView leftIcon;
    private final TextView leftTop;
    private final TextView left;
    private final TextView leftBottom;
    private final TextView center;
    private final TextView rightTop;
    private final TextView right;
    private final TextView rightBottom;
    private final ImageView rightIcon;
    private Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        addView(leftIcon);
        LinearLayout leftColumn = column(context);
        leftTop = text(leftColumn);
        left = text(leftColumn);
        leftBottom = text(leftColumn);
        addView(leftColumn);
        center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout rightColumn = column(context);
        rightColumn.setGravity(Gravity.END);
        rightTop = text(rightColumn);
        right = text(rightColumn);
        rightBottom = text(rightColumn);
        addView(rightColumn);
        rightIcon = new ImageView(context);
        addView(rightIcon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        show(left, a.getString(R.styleable.SuperTextView_sLeftTextString));
        center.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
        show(right, a.getString(R.styleable.SuperTextView_sRightTextString));
        int rightIconRes = a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0);
        if (rightIconRes != 0) {
            rightIcon.setImageResource(rightIconRes);
        }
        if (a.getInt(R.styleable.SuperTextView_sRightViewType, -1) == SWITCH_BTN) {
            switchView();
        }
        a.recycle();
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        return column;
    }

    private static TextView text(LinearLayout column) {
        TextView view = new TextView(column.getContext());
        view.setVisibility(GONE);
        column.addView(view);
        return view;
    }

    /** Sets a text of a column; an empty one takes no line. */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getLeftString() {
        return left.getText();
    }

    public SuperTextView setLeftString(CharSequence text) {
        show(left, text);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        show(leftTop, text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        show(leftBottom, text);
        return this;
    }

    public SuperTextView setLeftBottomTextColor(int color) {
        leftBottom.setTextColor(color);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        center.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        show(right, text);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        right.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTopString(CharSequence text) {
        show(rightTop, text);
        return this;
    }

    public SuperTextView setRightBottomString(CharSequence text) {
        show(rightBottom, text);
        return this;
    }

    public TextView getRightTopTextView() {
        return rightTop;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public ImageView getRightIconIV() {
        return rightIcon;
    }

    /** Applies the shape set in layout attributes; none of those is read here, so the row keeps its look. */
    public SuperTextView useShape() {
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
        return this;
    }

    public SuperTextView setRightTvClickListener(OnRightTvClickListener listener) {
        right.setOnClickListener(listener == null ? null : v -> listener.onClickListener());
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(OnLeftImageViewClickListener listener) {
        leftIcon.setOnClickListener(listener == null ? null : v -> listener.onClickListener(leftIcon));
        return this;
    }

    /** The switch at the row's end, added the first time the app uses it. */
    private Switch switchView() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            addView(switchView);
        }
        return switchView;
    }

    public boolean getSwitchIsChecked() {
        return switchView().isChecked();
    }

    /** Sets the switch; a change reaches the switch listener, as a tap on the switch does. */
    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener);
        return this;
    }
}
