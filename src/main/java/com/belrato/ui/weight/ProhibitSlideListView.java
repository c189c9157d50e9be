/*
 * Replaces the parent's height limit with a huge AT_MOST spec, so the list measures all its rows
 * and reports their sum as its height.
 */
package com.belrato.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the full height of its rows, for use inside a scrolling page.
 */
public class ProhibitSlideListView extends ListView {

    public ProhibitSlideListView(Context context) {
        super(context);
    }

    public ProhibitSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits the 30 bits a MeasureSpec keeps for the size below its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
