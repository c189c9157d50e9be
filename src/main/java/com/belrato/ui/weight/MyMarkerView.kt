/*
 * Chart marker that shows daily sales, gross profit and volume for the highlighted point.
 * refreshContent picks the row from detailBean by the entry's x value. getOffset places the marker
 * centred above the point.
 */
package com.belrato.ui.weight

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.belrato.R
import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean
import com.cybevo.common.utils.common.Utils

class MyMarkerView(context: Context, private val detailBean: List<ErpOrderDetailThreeBean>) :
    MarkerView(context, R.layout.chart_marker_layout) {

    private val monthRq: TextView = findViewById(R.id.TvMonthRq)
    private val markerRxs: TextView = findViewById(R.id.TvMarkerRxs)
    private val markerRml: TextView = findViewById(R.id.TvMarkerRml)
    private val markerRXl: TextView = findViewById(R.id.TvMarkerRXl)
    /**
     * x is truncated to an index, so x = 3.7 reads detailBean[3]. A null entry or an out-of-range
     * x throws.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        //显示折线数字到标记图的布局中
        val bean: ErpOrderDetailThreeBean = detailBean[e!!.x.toInt()]
        // Both branches fill the fields identically. Null amounts default to "0.00" and a null
        // volume defaults to 0.
        if (e is CandleEntry) {
            monthRq.text = bean.rq ?: ""
            markerRxs.text = "日销售额：${Utils.saveDouble(bean.rxse ?: "0.00")}"
            markerRml.text = "日毛利润：${Utils.saveDouble(bean.rmlr ?: "0.00")}"
            markerRXl.text = "日销量：${bean.rxl ?: 0}"
        } else {
            monthRq.text = bean.rq ?: ""
            markerRxs.text = "日销售额：${Utils.saveDouble(bean.rxse ?: "0.00")}"
            markerRml.text = "日毛利润：${Utils.saveDouble(bean.rmlr ?: "0.00")}"
            markerRXl.text = "日销量：${bean.rxl ?: 0}"
        }

    }

    override fun getOffset(): MPPointF {
        // For example, a 200x80 marker gets the offset (-100, -80).
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
