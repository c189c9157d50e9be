/*
 * Hosts an Indicator drawable and keeps its animation in step with the view. setIndicator swaps
 * and sizes the drawable, and onSizeChanged keeps its bounds equal to the padded content area.
 * onDraw shifts the canvas by the padding before drawing. The attach, detach and visibility
 * callbacks start or stop the drawable, so it animates only while attached and visible.
 */
package com.cybevo.common.ui.dialog.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * View that draws and animates an Indicator (BallZigZagIndicator unless one is set) while it is
 * visible and attached.
 */
public class AVLoadingIndicatorView extends View {
    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicator(new BallZigZagIndicator());
    }

    /**
     * Setting the same drawable again does nothing; the old one loses its callback and is stopped,
     * so it no longer redraws this view.
     */
    public void setIndicator(Indicator d) {
        if (indicator == d) {
            return;
        }
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = d;
        if (d != null) {
            // The callback routes the drawable's invalidateSelf to this view, which verifyDrawable
            // below must also accept.
            d.setCallback(this);
            // Bounds are the content size minus padding, clamped at 0; before the first layout the
            // width is 0, so they stay empty until onSizeChanged, e.g. width 100 with 10 px
            // padding per side gives 80.
            d.setBounds(0, 0, Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()), Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()));
            if (isAttachedToWindow() && getVisibility() == VISIBLE) {
                d.start();
            }
        }
        // postInvalidate also works when this is called off the UI thread.
        postInvalidate();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without this match, invalidateSelf calls from the indicator would not redraw the view.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indicator != null) {
            indicator.setBounds(0, 0, Math.max(0, w - getPaddingLeft() - getPaddingRight()), Math.max(0, h - getPaddingTop() - getPaddingBottom()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            int saveCount = canvas.save();
            // The bounds start at 0,0, so translating by the padding places the drawing inside it;
            // restoreToCount undoes the shift.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            indicator.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null && getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending the endlessly repeating animators here stops them from running for a view that is
        // no longer on screen.
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator == null) {
            return;
        }
        // changedView may be this view or an ancestor; only VISIBLE while attached starts the
        // animation, and INVISIBLE or GONE stop it.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }
}
