/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * A chart of lines and bars together (CombinedData).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    /**
     * setDrawBarShadow only stores its flag: nothing here draws the shadow behind bars that the
     * library draws when it is on.
     */
    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    @Override
    protected float getBarWidth() {
        return mData == null || mData.getBarData() == null ? 0f : mData.getBarData().getBarWidth();
    }
}
