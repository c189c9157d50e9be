/*
 * Image view that acts as a checkbox. The constructors read from XML attributes the checked and
 * unchecked image resources, an auto-toggle flag and the initial state, then show the matching
 * image. Every state change goes through switchImg, which swaps the image and notifies the
 * optional listener. When auto-toggle is on, a click flips the state by itself.
 */
package com.cybevo.common.utils.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybevo.common.R;
import com.cybevo.common.utils.toast.ToastTools;

public class CheckView extends AppCompatImageView {
    private boolean isAuto;
    private boolean isCheck;
    private int checkImg;
    private int unCheckImg;

    /**
     * This is still null during construction, so the initial state applied from XML never reaches
     * the listener.
     */
    AddChangeListener addChangeListener;

    public void setAddChangeListener(AddChangeListener addChangeListener) {
        this.addChangeListener = addChangeListener;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context, attrs);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context, attrs);
    }

    private void intView(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CheckView);
        // Falls back to the packaged images when the attributes are absent.
        checkImg = obtainStyledAttributes.getResourceId(R.styleable.CheckView_check_check_img, R.mipmap.ticket_select);
        unCheckImg = obtainStyledAttributes.getResourceId(R.styleable.CheckView_check_uncCheck_img, R.mipmap.ticket_normal);
        isAuto = obtainStyledAttributes.getBoolean(R.styleable.CheckView_check_isAuto, true);
        isCheck = obtainStyledAttributes.getBoolean(R.styleable.CheckView_check_isCheck, false);
        obtainStyledAttributes.recycle();
        setScaleType(ScaleType.CENTER_CROP);
        // Applies the initial state from XML so the correct image shows before any click.
        switchover(isCheck);
        // When auto-toggle is off, no click listener is set here, and callers change the state
        // through switchover.
        if (isAuto)
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCheck = !isCheck;
                    switchImg();
                }
            });
    }

    //切换
    public void switchover() {
        isCheck = !isCheck;
        switchImg();
    }

    //切换是否选中
    public void switchover(boolean isCheck) {
        this.isCheck = isCheck;
        switchImg();
    }

    private void switchImg() {
        // A resource id of -1 shows a toast naming the missing image and skips both the image
        // change and the listener call. When both ids are -1, the checked image is reported.
        if (checkImg == -1 || unCheckImg == -1) {
            String erroInfo = checkImg == -1 ? "设置选中图片" : "设置未选中图片";
            ToastTools.showToast(erroInfo);
            return;
        }
        setImageResource((isCheck ? checkImg : unCheckImg));
        // Fires on every switch, including switchover(boolean) called with the value the view
        // already has.
        if (addChangeListener != null)
            addChangeListener.change(isCheck);
    }

    /**
     * change receives the new checked state.
     */
    public interface AddChangeListener {
        void change(boolean isChange);
    }

}
