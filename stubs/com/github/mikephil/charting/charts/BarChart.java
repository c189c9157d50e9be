/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * A bar chart; with fit bars on, the x axis leaves room for the whole first and last bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float getBarWidth() {
        return mData == null ? 0f : mData.getBarWidth();
    }

    @Override
    protected float getXSpace() {
        return fitBars ? getBarWidth() / 2f : 0f;
    }
}
