/*
 * Chart marker that shows the daily figures of the highlighted point. The entry's x value picks a
 * bean from the list, that bean's date, daily sales, gross profit and volume fill the four text
 * views, and then the base class redraws the marker.
 */
package com.belrato.erp.ui.weight

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.belrato.erp.R
import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean

@SuppressLint("ViewConstructor")
class MyMarkerView(context: Context, private val detailBean: List<ErpOrderDetailThreeBean>) : MarkerView(context, R.layout.chart_marker_layout) {

    private val monthRq: TextView = findViewById(R.id.TvMonthRq);
    private val markerRxs: TextView = findViewById(R.id.TvMarkerRxs);
    private val markerRml: TextView = findViewById(R.id.TvMarkerRml);
    private val markerRXl: TextView = findViewById(R.id.TvMarkerRXl);

    /**
     * Shifts the marker left by half its width and up by its full height, so a 200×80 marker gets
     * offset (-100, -80) and sits centred above the touched point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // x is truncated to an index, so an entry at x = 3.0 reads detailBean[3]; the list must
        // follow the same order as the chart's x positions.
        val bean = detailBean[e!!.x.toInt()]
        if (e is CandleEntry) {
            monthRq.text = bean.rq ?: "";
            markerRxs.text = "日销售额：${bean.rxse}";
            markerRml.text = "日毛利润：${bean.rmlr}";
            markerRXl.text = "日销量：${bean.rxl}";

        } else {
            monthRq.text = bean.rq ?: "";
            markerRxs.text = "日销售额：${bean.rxse}";
            markerRml.text = "日毛利润：${bean.rmlr}";
            markerRXl.text = "日销量：${bean.rxl}"
        };
        super.refreshContent(e, highlight)
    }

}
