/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * Base of the x/y charts: two y axes, zoom/drag settings, and a plain drawing of grid, labels,
 * lines and bars (no value labels, legend or icons).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These four flags are only stored and nothing here reads them, whereas the library uses them
     * to turn scale, drag and pinch gestures on or off and to fill a grid background.
     */
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float left;
    private float top;
    private float width;
    private float height;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Width of a bar in x units, 0 when the chart has no bars. */
    protected float getBarWidth() {
        return 0f;
    }

    /** Extra x room on each side of the data, e.g. for whole bars. */
    protected float getXSpace() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        boolean empty = !hasEntries();
        float space = getXSpace();
        mXAxis.calculate(empty ? 0f : mData.getXMin() - space, empty ? 0f : mData.getXMax() + space);
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return left + (x - mXAxis.getAxisMinimum()) / (range == 0f ? 1f : range) * width * getViewPortHandler().getScaleX();
    }

    private float py(float y, YAxis.AxisDependency side) {
        YAxis axis = side == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return top + height - (y - axis.getAxisMinimum()) / (range == 0f ? 1f : range) * height;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        left = getPaddingLeft() + dp(extraLeftOffset) + (mAxisLeft.isEnabled() ? dp(36) : 0);
        top = getPaddingTop() + dp(8);
        width = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? dp(36) : 0) - left;
        height = getHeight() - getPaddingBottom() - dp(extraBottomOffset) - (mXAxis.isEnabled() ? dp(18) : 0) - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        drawYAxis(canvas, mAxisLeft, left - dp(4), Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, left + width + dp(4), Paint.Align.LEFT);
        drawXAxis(canvas);
        float barWidth = getBarWidth();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            YAxis.AxisDependency side = set.getAxisDependency();
            // Lines are drawn as plain paths, without the circles the library draws at each entry
            // by default.
            if (set instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) set;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getColor());
                paint.setStrokeWidth(dp(line.getLineWidth()));
                Path path = new Path();
                for (int i = 0; i < line.getEntryCount(); i++) {
                    Entry e = line.getEntryForIndex(i);
                    if (i == 0) {
                        path.moveTo(px(e.getX()), py(e.getY(), side));
                    } else {
                        path.lineTo(px(e.getX()), py(e.getY(), side));
                    }
                }
                canvas.drawPath(path, paint);
            } else if (set instanceof BarDataSet) {
                BarDataSet bars = (BarDataSet) set;
                int[] colors = bars.getColors();
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < bars.getEntryCount(); i++) {
                    BarEntry e = bars.getEntryForIndex(i);
                    float[] parts = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
                    float base = 0f;
                    for (int k = 0; k < parts.length; k++) {
                        paint.setColor(colors[k % colors.length]);
                        canvas.drawRect(px(e.getX() - barWidth / 2), py(base + parts[k], side),
                                px(e.getX() + barWidth / 2), py(base, side), paint);
                        base += parts[k];
                    }
                }
            }
        }
        if (highlightedEntry != null && getMarker() != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
            YAxis.AxisDependency side = set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency();
            getMarker().draw(canvas, px(highlightedEntry.getX()), py(highlightedEntry.getY(), side));
        }
    }

    /**
     * Only labels and grid lines are drawn here, never the y axis line itself, unlike the library,
     * which draws that line while isDrawAxisLineEnabled() is on.
     */
    private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = py(axis.mEntries[i], axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(axis.getGridLineWidth()));
                canvas.drawLine(left, y, left + width, y, paint);
            }
            drawLabel(canvas, axis, axis.getFormattedLabel(i), textX, y);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float bottom = top + height;
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(mXAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(left, bottom, left + width, bottom, paint);
        }
        // No vertical grid lines are drawn for the x axis, although the library draws them while
        // the x axis has grid lines enabled.
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            drawLabel(canvas, mXAxis, mXAxis.getFormattedLabel(i), px(mXAxis.mEntries[i]), bottom + dp(14));
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, String text, float x, float y) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        canvas.drawText(text == null ? "" : text, x, y, paint);
    }
}
