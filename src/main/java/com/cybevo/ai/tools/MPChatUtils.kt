/*
 * Configures MPAndroidChart bar and line charts with a shared look and works out their y-axis
 * bounds. Each setup method hides the right axis and the description, and formats the left axis as
 * whole numbers from 0 up to a rounded bound taken from getmaxValue. It labels the x axis by index
 * from a string list, styles or hides the legend, and can zoom in along x. It then redraws and
 * animates the chart. Chart data is not set here, so callers supply it separately. div is a
 * standalone BigDecimal division helper.
 */
package com.cybevo.ai.tools

import android.graphics.Matrix
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.cybevo.ai.R
import com.cybevo.common.utils.common.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow

class MPChatUtils {
    companion object {

        /**
         * mValues gives one x label per integer position, and maxValue is the largest data value,
         * used to size the left axis. sx is the horizontal zoom factor and is applied only when
         * canSlide is true.
         */
        fun setColumnBarChat(
            chart: BarChart, mValues: List<String>, maxValue: Float,
            legend: Boolean, canSlide: Boolean, sx: Float
        ) {
            chart.description.isEnabled = false

            chart.setNoDataText("暂无数据")

            // enable / disable grid background
            chart.setDrawGridBackground(false)

            // Turns off touch zooming, so the only horizontal zoom comes from the canSlide matrix
            // below.
            chart.isScaleEnabled = false

            val yAxisRight = chart.getAxisRight()
            yAxisRight.isEnabled = false
            chart.setExtraBottomOffset(16f)
            val axisLeft = chart.axisLeft
            // 关闭轴线
            axisLeft.setDrawAxisLine(false)

            axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART //设置位置显示在表的外侧

            axisLeft.axisLineWidth = 1f
            axisLeft.textColor = Utils.getColor(R.color.color_333333) //设置字体的颜色
            axisLeft.setTextSize(12f) //设置字体的大小
            axisLeft.xOffset = -8f
            axisLeft.setDrawGridLines(true)
            axisLeft.gridColor = Utils.getColor(R.color.color_EDF2F5) //网格线颜色
            axisLeft.gridLineWidth = 0.5f
            axisLeft.xOffset = 8f
            // The top of the y axis comes from getmaxValue. For example, maxValue 45 gives 50, and
            // with the minimum at 0 and six forced labels the grid lines fall at 0, 10, 20, 30, 40
            // and 50.
            axisLeft.axisMaximum = getmaxValue(maxValue).toFloat()
            axisLeft.axisMinimum = 0f//设置最小值
            axisLeft.setLabelCount(6, true)
            //自定义坐标轴显示的数据
            axisLeft.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Whole-number labels: toInt truncates toward zero, so 12.9 shows as 12.
                    return value.toInt().toString() + ""
                }
            })

            val xAxis = chart.xAxis
            xAxis.setDrawAxisLine(true)
            xAxis.axisLineWidth = 1f
            xAxis.axisLineColor = Utils.getColor(R.color.color_F0F4F7) //X坐标轴的线的颜色
            xAxis.position = XAxis.XAxisPosition.BOTTOM // 在底端显示
            xAxis.setDrawGridLines(false) //关闭坐标轴上的网格分隔线
            xAxis.textColor = Utils.getColor(R.color.color_333333) //坐标轴上显示的字体的颜色
            xAxis.setTextSize(12f) //字体的大小
            // Requests one label per entry without forcing the count. With granularity 1, labels
            // land only on integer positions, which the formatter below maps to mValues.
            xAxis.setLabelCount(mValues.size, false)
            xAxis.granularity = 1f //标签最小间隔为1
            //更改X轴的描述
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Positions outside 0 until mValues.size, such as -1 or mValues.size itself,
                    // get an empty label instead of an index error.
                    val i = value.toInt()
                    return if (i >= 0 && i < mValues.size) {
                        mValues[i]
                    } else ""
                }
            }

            // When legend is true, the legend stays enabled and is drawn as small circles in a
            // centred row below the chart.
            if (legend) {
                val mLegend = chart.getLegend()
                mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                mLegend.horizontalAlignment =
                    Legend.LegendHorizontalAlignment.CENTER //水平对齐
                mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
                mLegend.form =
                    Legend.LegendForm.CIRCLE //样式为圆点
                mLegend.formSize = 10f //大小
                mLegend.textSize = 10f
                mLegend.xEntrySpace = 16f
                mLegend.formToTextSpace = 4f
            } else {
                chart.getLegend().setEnabled(false) //不显示图注（底部）

            }

            if (canSlide) {
                // Scales the viewport sx times along x only. With sx 2, roughly half of the x
                // range is visible at once. Passing true to refresh redraws the chart with this
                // matrix.
                val matrix = Matrix()
                // x轴放大sx倍，y轴放大1倍
                matrix.postScale(sx, 1f)
                // 将其应用到视图中
                chart.viewPortHandler.refresh(matrix, chart, true)
            }

            // Redraws with the settings above, then animates the values along y over 1000 ms.
            chart.invalidate()
            chart.animateY(1000)
        }

        /*
        ********** div(两个数据相除，保留 scale 位小数，四舍五入)*/
        fun div(v1: Double, v2: Double, scale: Int): Double {
            if (scale < 0) {
                throw IllegalArgumentException(
                    " the scale must be a positive integer or zero"
                )
            }
            val b1 = BigDecimal(v1.toString())
            val b2 = BigDecimal(v2.toString())
            return b1.divide(b2, scale, RoundingMode.HALF_UP).toDouble()
        }

        /*获取最大高度大于最大值的10的倍数
        * */
        private fun getmaxValue(maxValues: Float): Int {
            // Adds 10% headroom so the tallest value sits below the top of the axis.
            val highest_temp: Float = maxValues * 1.1f

            // Finds the largest power of ten not above the padded value. For example, 49.5 has a
            // log10 of about 1.69, which truncates to 1, giving 10. A padded value between 0 and 1
            // truncates to exponent 0, giving 1.
            val exponent10 =
                10.0.pow(
                    log10(
                        highest_temp.toDouble()
                    )
                    .toFloat()
                    .toInt()
                    .toDouble()
                )
                    .toInt()
            // Counts how many of those powers are needed. If the remainder truncates to 0, one
            // extra step is added: 50 with power 10 gives 6, so 60. Otherwise the quotient is
            // rounded up, so 49.5 gives 5, so 50.
            val high_ten =
                if ((highest_temp % exponent10).toInt() == 0) {
                     (highest_temp / exponent10 + 1).toInt()
                }else{
                     ceil(highest_temp / exponent10).toInt()
                }
            //最大数值整数位是几  比如最大值为5要向上取到10
            val maxValue = exponent10 * high_ten
            // Sets a floor of 10. A maxValue of 5 pads to 5.5 and yields 6, which is raised to 10.
            // A maxValue of 0 gives a zero power and a result of 0, which is also raised to 10.
            if (maxValue < 10){
                return 10
            }
            return maxValue
        }

        /**
         * Applies the same axis, label, legend and zoom setup as setColumnBarChat to a line chart.
         * It adds dragging with deceleration and highlighting while dragging, and uses a left-axis
         * offset of 6.
         */
        fun setColumnLineChat(
            chart: LineChart, mValues: List<String>,
            maxValue: Float, legend: Boolean, canSlide: Boolean, sx: Float
        ) {
            chart.description.isEnabled = false

            chart.setNoDataText("暂无数据")

            // enable / disable grid background
            chart.setDrawGridBackground(false)

            chart.isScaleEnabled = false

            val yAxisRight = chart.getAxisRight()
            yAxisRight.isEnabled = false
            chart.setExtraBottomOffset(16f)
            // With a friction coefficient of 0.9, a fling keeps gliding for a while; values nearer
            // 0 stop it sooner.
            chart.setDragDecelerationFrictionCoef(0.9f)

            // enable dragging
            chart.setDragEnabled(true)
            // Highlights the entry under the finger while the chart is being dragged.
            chart.setHighlightPerDragEnabled(true)

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true)

            val axisLeft = chart.axisLeft
            // 关闭轴线
            axisLeft.setDrawAxisLine(false)

            axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART //设置位置显示在表的外侧

            axisLeft.axisLineWidth = 1f
            axisLeft.textColor = Utils.getColor(R.color.color_333333) //设置字体的颜色
            axisLeft.setTextSize(12f) //设置字体的大小
            axisLeft.setDrawGridLines(true)
            axisLeft.gridColor = Utils.getColor(R.color.color_EDF2F5) //网格线颜色
            axisLeft.gridLineWidth = 0.5f
            axisLeft.xOffset = 6f
            // Uses the same rounded bound as the bar chart. For example, maxValue 120 pads to 132,
            // uses power 100 and rounds up to 200, so the six labels step by 40.
            axisLeft.axisMaximum = getmaxValue(maxValue).toFloat()
            axisLeft.axisMinimum = 0f//设置最小值
            axisLeft.setLabelCount(6, true)
            //自定义坐标轴显示的数据
            axisLeft.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString() + ""
                }
            })

            val xAxis = chart.xAxis
            xAxis.setDrawAxisLine(true)
            xAxis.axisLineWidth = 1f
            xAxis.axisLineColor = Utils.getColor(R.color.color_F0F4F7) //X坐标轴的线的颜色
            xAxis.position = XAxis.XAxisPosition.BOTTOM // 在底端显示
            xAxis.setDrawGridLines(false) //关闭坐标轴上的网格分隔线
            xAxis.textColor = Utils.getColor(R.color.color_333333) //坐标轴上显示的字体的颜色
            xAxis.setTextSize(12f) //字体的大小
            xAxis.setLabelCount(mValues.size, false)
            xAxis.granularity = 1f //标签最小间隔为1
            //更改X轴的描述
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val i = value.toInt()
                    // Positions outside the label list get an empty string, just as in the bar
                    // chart formatter.
                    return if (i >= 0 && i < mValues.size) {
                        mValues[i]
                    } else ""
                }
            }

            if (legend) {
                val mLegend = chart.getLegend()
                mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                mLegend.horizontalAlignment =
                    Legend.LegendHorizontalAlignment.CENTER //水平对齐
                mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
                mLegend.form =
                    Legend.LegendForm.CIRCLE //样式为圆点
                mLegend.formSize = 10f //大小
                mLegend.textSize = 10f
                mLegend.xEntrySpace = 16f
                mLegend.formToTextSpace = 4f
            } else {
                chart.getLegend().setEnabled(false) //不显示图注（底部）

            }

            // Zooms in along x by sx. Since dragging is enabled above, the user can pan to the
            // entries pushed out of view.
            if (canSlide) {
                val matrix = Matrix()
                // x轴放大sx倍，y轴放大1倍
                matrix.postScale(sx, 1f)
                // 将其应用到视图中
                chart.viewPortHandler.refresh(matrix, chart, true)
            }

            // Redraws with the new settings, then animates the line values along y over 1000 ms.
            chart.invalidate()
            chart.animateY(1000)
        }
    }
}
