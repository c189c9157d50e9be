/*
 * Draws the top drawable and the text as one block centred vertically inside the padding. Without
 * a top drawable it draws as a plain TextView.
 */
package com.cybevo.common.weight.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose drawableTop and text are centred together as one block in its height.
 */
public class DrawableTopCenterTextView extends AppCompatTextView {
    public DrawableTopCenterTextView(Context context) {
        super(context);
    }

    public DrawableTopCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable top = getCompoundDrawables()[1];
        if (top != null) {
            // Top gravity starts the text right under the drawable, so the translation below alone
            // sets where the block sits.
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The block height is drawable, gap and every line together: a 48 px icon, an 8 px gap
            // and two 20 px lines give 96.
            float contentHeight = top.getIntrinsicHeight() + getCompoundDrawablePadding()
                    + getLineCount() * getLineHeight();
            // This is half the spare height, e.g. (200 - 10 - 10 - 96) / 2 = 42.
            float offset = (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2f;
            // Content taller than the space gives a negative offset, so the block then stays
            // top-aligned instead of shifting up.
            if (offset > 0) {
                canvas.translate(0, offset);
            }
        }
        super.onDraw(canvas);
    }
}
