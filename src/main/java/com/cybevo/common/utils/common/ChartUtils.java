/*
 * Configures and fills line charts from the charting library. initChart sets a fixed look: no
 * description, legend or right axis, no scaling, dragging on, the x axis at the bottom and a
 * dashed grid on the left axis. It also derives the left-axis range from string bounds through the
 * CMethod helpers. setChartData either replaces the values in the chart's first data set, which
 * keeps its styling, or builds one styled data set when the chart has none. The two methods share
 * no state; the chart object carries everything between them.
 */
package com.cybevo.common.utils.common;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.cybevo.common.R;
import com.cybevo.common.constant.CMethod;

import java.util.List;

/**
 * 功能：图形处理
 */
public class ChartUtils {

    /**
     * lineCount becomes the number of left-axis labels. minValue and maxValue must parse as
     * floats, or Float.valueOf throws NumberFormatException.
     */
    public static LineChart initChart(Context context, LineChart lineChart, int lineCount, String minValue, String maxValue) {
        //无描述文字
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        //无数据的时候显示
        lineChart.setNoDataText("暂无数据");
        //是否在折线图上添加边框
        lineChart.setDrawGridBackground(false);
        //不允许缩放
        lineChart.setScaleEnabled(false);
        //表格右边曲线
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        //可以触摸
        lineChart.setTouchEnabled(true);
        //能够拖拽
        lineChart.setDragEnabled(true);
        //缩放
        lineChart.setScaleEnabled(false);
        //设置可缩放
        lineChart.setPinchZoom(true);
        //无图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // A negative extra left offset pulls the plot content 8 units toward the left edge.
        lineChart.setExtraLeftOffset(-8f);
        //X轴设置显示位置在底部
        XAxis xAxis = lineChart.getXAxis();
        //不显示x轴线条
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.parseColor("#71BDFF"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴不显示竖线
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#71BDFF"));
        xAxis.setTextSize(10f);
        xAxis.setYOffset(4.0f);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineWidth(2f);
        axisLeft.setTextColor(Color.parseColor("#71BDFF"));
        axisLeft.setTextSize(12f);
        axisLeft.setXOffset(8f);//左侧文字到轴线距离
        axisLeft.setYOffset(-4f);
        //设置左侧坐标轴的最小值和最大值
        axisLeft.setAxisMinimum(Float.valueOf(Float.valueOf(minValue) < 0
                ? CMethod.getLineMax(minValue) : CMethod.getLineMin(minValue)));
        // Together with the statement above, each bound chooses a CMethod helper by its sign. The
        // minimum uses getLineMax when it is below zero and getLineMin otherwise. The maximum uses
        // getLineMax when it is above zero and getLineMin otherwise. For example, minValue "-3"
        // and maxValue "40" both go through getLineMax.
        axisLeft.setAxisMaximum(Float.valueOf(Float.valueOf(maxValue) > 0
                ? CMethod.getLineMax(maxValue) : CMethod.getLineMin(maxValue)));
        // Debug output of the helper result for the maximum.
        LogUtils.d("----------------------" + CMethod.getLineMax(maxValue));

        //设置虚线
        axisLeft.enableGridDashedLine(10f, 5f, 0f);
        axisLeft.setGridColor(Color.parseColor("#71BDFF"));
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setDrawGridLines(true);
        //设置Y轴的数值
        axisLeft.setLabelCount(lineCount, true);
        // Labels are turned into whole numbers by int conversion, which truncates toward zero, so
        // 2.9 shows as 2 and -2.9 shows as -2.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Float valueInt = new Float(value);
                int point = valueInt.intValue();
                return String.valueOf(point);
            }
        });
        //刷新表格

        lineChart.invalidate();
        return lineChart;
    }

    /**
     ****************************************初始化图表参数结束*******************************************
     **/

    /**
     ****************************************添加数据开始*******************************************
     **/
    public static void setChartData(LineChart lineChart, List<Entry> entries) {
        // Reuse path: when the chart already holds at least one data set, only the values of the
        // first one are swapped, so its colors and line settings stay.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(entries);
            // Both notify calls are needed: the data recomputes its min and max, then the chart
            // recomputes its axes, before invalidate redraws.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            // The empty label does not show, because initChart disables the legend.
            LineDataSet lineDataSet = new LineDataSet(entries, "");
            //设置曲线值的圆点半径
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setCircleColor(Utils.getColor(R.color.color_258FFA));
            lineDataSet.setColor(Color.parseColor("#258FFA"));
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setDrawCircles(true);
            //不显示值
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighlightEnabled(true);
            //设置折线宽度
            lineDataSet.setLineWidth(2f);
            //不画空心圆
            lineDataSet.setDrawCircleHole(false);
            //设置为圆形
            lineDataSet.setDrawCircles(true);
            // The chart gets exactly one data set, which is the one the reuse branch later finds
            // at index 0.
            LineData mLineData = new LineData(lineDataSet);
            lineChart.setData(mLineData);
            lineChart.invalidate();
        }
    }
}
