/*
 * Image view whose measured height is taken from the width it is offered, so it lays out as a
 * square as wide as its width constraint. The constructors only pass through to
 * AppCompatImageView; the two-argument form passes 0, meaning no default style attribute.
 */
package com.cybevo.common.weight.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomSquareImage extends AppCompatImageView {

    public CustomSquareImage(Context context) {
        super(context, null);
    }

    public CustomSquareImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSquareImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制当前控件的宽和高一致
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width size becomes an EXACTLY height spec, so the height follows the width whatever
        // height the parent asked for.
        int heightSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightSpec);
    }

}
