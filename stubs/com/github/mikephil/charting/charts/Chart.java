/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * Base of all charts: holds the data, the x axis, legend, description, marker and the no-data
 * text, which it draws while it has no data. Touch gestures are not handled; highlightValue(..)
 * highlights a point the way a tap on it does and lets the marker fill in its content.
 * Animations are not played: animateY only redraws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    /**
     * The description is kept but never drawn, whereas the library draws its text in a corner of
     * the chart while it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private IMarker marker;
    /**
     * touchEnabled, highlightPerDragEnabled and dragDecelerationFrictionCoef are only stored and
     * nothing here reads them, unlike the library, which uses them when it handles touch.
     */
    private boolean touchEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    protected float extraLeftOffset;
    protected float extraBottomOffset;
    protected Highlight highlighted;
    protected Entry highlightedEntry;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        highlightedEntry = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the axes from the data; call after the data changed. */
    public abstract void notifyDataSetChanged();

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        highlighted = null;
        highlightedEntry = null;
        invalidate();
    }

    /** Removes all data sets from the data. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        highlighted = null;
        highlightedEntry = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra space in dp left of the plot. */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    /** Extra space in dp below the plot. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Highlights the entry of data set dataSetIndex whose x is nearest to x, as a tap on it does, and
     * has the marker show it (refreshContent). Clears the highlight if there is no such entry.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlighted = null;
        highlightedEntry = null;
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (highlightedEntry == null || Math.abs(e.getX() - x) < Math.abs(highlightedEntry.getX() - x)) {
                    highlightedEntry = e;
                }
            }
        }
        if (highlightedEntry != null) {
            highlighted = new Highlight(highlightedEntry.getX(), highlightedEntry.getY(), dataSetIndex);
            if (marker != null) {
                marker.refreshContent(highlightedEntry, highlighted);
            }
        }
        invalidate();
    }

    protected boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (!TextUtils.isEmpty(noDataText)) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    /** Draws axes, data and marker; only called while there are entries. */
    protected abstract void drawChart(Canvas canvas);
}
