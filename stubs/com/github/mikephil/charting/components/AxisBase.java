/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * An axis: its range (set by the app or taken from the data), line and grid style, and its labels.
 * The chart computes the label positions (mEntries, mEntryCount) whenever its data changes; a label
 * is the axis value formatter's text for that position.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /** The values that get a label, first mEntryCount of them are in use. */
    public float[] mEntries = {};
    public int mEntryCount;

    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMin;
    private boolean customMax;
    private float axisMinimum;
    private float axisMaximum;
    private float axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private float[] gridDash;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label text of entry index, as the value formatter gives it. */
    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntryCount ? "" : getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** Number of labels; with force, exactly that many, evenly spread from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public float getGranularity() {
        return granularity;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The dash is only stored and the drawing code never applies it, so grid lines stay solid,
        // unlike the library, which draws them dashed.
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /**
     * Sets the range from the data bounds where the app set none, then the label positions. Called
     * by the chart when its data changes.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) {
            axisMinimum = dataMin;
        }
        if (!customMax) {
            axisMaximum = dataMax;
        }
        if (axisMaximum - axisMinimum == 0f && !(customMin && customMax)) {
            axisMaximum += 1f;
            axisMinimum -= 1f;
        }
        computeEntries();
    }

    private void computeEntries() {
        float min = axisMinimum;
        float max = axisMaximum;
        if (forceLabels) {
            mEntries = new float[labelCount];
            float step = (max - min) / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = min + step * i;
            }
            mEntryCount = labelCount;
            return;
        }
        double step = niceStep((max - min) / labelCount);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        if (step <= 0 || Double.isNaN(step) || Double.isInfinite(step)) {
            mEntries = new float[]{min};
            mEntryCount = 1;
            return;
        }
        double first = Math.ceil(min / step) * step;
        int count = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) {
            count++;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = (float) (first + step * i);
        }
        mEntryCount = count;
    }

    /** Rounds a raw step up to 1, 2 or 5 times a power of ten. */
    private static double niceStep(double raw) {
        if (raw <= 0) {
            return raw;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * magnitude;
    }
}
