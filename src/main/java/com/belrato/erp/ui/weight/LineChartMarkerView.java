/*
 * Fills the popup that MPAndroidChart draws over a highlighted line-chart point. The point's x
 * value is used as an index into the BaseBiserialBean list given to the constructor. The bean's
 * two parameters fill the two text views, and the popup is then placed centred above the point.
 */
package com.belrato.erp.ui.weight;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belrato.erp.R;
import com.cybevo.common.bean.base.BaseBiserialBean;

import java.util.List;

/**
 * 折线图标记视图，用到MPAndroidChart
 */
@SuppressWarnings("ALL")
public class LineChartMarkerView extends MarkerView {

    private List<BaseBiserialBean> lineBeans;

    private TextView chartMarkerRq;
    private TextView chartMarkerRxl;


    public LineChartMarkerView(Context context, List<BaseBiserialBean> lineBeans) {
        super(context, R.layout.item_chart_marker_line);
        chartMarkerRq = (TextView) findViewById(R.id.TvChartMarkerRq);
        chartMarkerRxl = (TextView) findViewById(R.id.TvChartMarkerRxl);
        this.lineBeans = lineBeans;

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an int and used directly as a list index. For example, x =
        // 3.0 reads lineBeans.get(3). So x must lie between 0 and size - 1, or get throws.
        int x = (int) e.getX();
        BaseBiserialBean register = lineBeans.get(x);
        if (e instanceof CandleEntry) {
            chartMarkerRq.setText(register.getOneParameter());
            chartMarkerRxl.setText(register.getTwoParameter());
        } else {
            chartMarkerRq.setText(register.getOneParameter());
            chartMarkerRxl.setText(register.getTwoParameter());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the popup left by half its width and up by its full height. Its bottom centre then
        // sits on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
