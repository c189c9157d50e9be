/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * The data sets a chart shows, with their joint x and y bounds (y per axis side).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;
    private float xMin;
    private float xMax;
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public ChartData() {
        mDataSets = new ArrayList<>();
        notifyDataChanged();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the bounds after entries or data sets changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        Arrays.fill(yMin, Float.MAX_VALUE);
        Arrays.fill(yMax, -Float.MAX_VALUE);
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            int side = set.getAxisDependency().ordinal();
            yMin[side] = Math.min(yMin[side], set.getYMin());
            yMax[side] = Math.max(yMax[side], set.getYMax());
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** The data set at index, or null if there is none. */
    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /**
     * A null set is added here and then makes notifyDataChanged throw; the library's addDataSet
     * ignores null.
     */
    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public boolean removeDataSet(T dataSet) {
        boolean removed = mDataSets.remove(dataSet);
        notifyDataChanged();
        return removed;
    }

    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** Smallest y on one axis side; the other side's when that side has no data. */
    public float getYMin(YAxis.AxisDependency axis) {
        int side = yMin[axis.ordinal()] == Float.MAX_VALUE ? 1 - axis.ordinal() : axis.ordinal();
        return yMin[side];
    }

    /** Largest y on one axis side; the other side's when that side has no data. */
    public float getYMax(YAxis.AxisDependency axis) {
        int side = yMax[axis.ordinal()] == -Float.MAX_VALUE ? 1 - axis.ordinal() : axis.ordinal();
        return yMax[side];
    }
}
