/*
 * Measures a TextView as a square whose side is the width the parent grants. A first pass finds
 * the width and a second pass forces both sides to it.
 */
package com.cybevo.common.weight.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView measured as a square: its height follows its measured width (panel tiles).
 */
public class HeightCustTextView extends AppCompatTextView {
    public HeightCustTextView(Context context) {
        super(context);
    }

    public HeightCustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A zero width keeps the first pass's result; otherwise a width of 120 px becomes exactly
        // 120 × 120, whatever height the text wanted.
        if (width > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
        }
    }
}
