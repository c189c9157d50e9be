/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * The data of a combined chart: a line part and a bar part. Its data sets are the line sets
 * followed by the bar sets; removing one removes it from its part.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;

public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        lineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        barData = data;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return barData;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets = new ArrayList<>();
        if (lineData != null) {
            lineData.notifyDataChanged();
            mDataSets.addAll(lineData.getDataSets());
        }
        if (barData != null) {
            barData.notifyDataChanged();
            mDataSets.addAll(barData.getDataSets());
        }
        super.notifyDataChanged();
    }

    @Override
    public boolean removeDataSet(IBarLineScatterCandleBubbleDataSet<? extends Entry> dataSet) {
        boolean removed = (lineData != null && lineData.getDataSets().remove(dataSet))
                || (barData != null && barData.getDataSets().remove(dataSet));
        notifyDataChanged();
        return removed;
    }

    @Override
    public void clearValues() {
        if (lineData != null) {
            lineData.getDataSets().clear();
        }
        if (barData != null) {
            barData.getDataSets().clear();
        }
        notifyDataChanged();
    }
}
