/*
 * Applies one fixed look to an MPAndroidChart bar chart: a left Y axis from zero to a rounded-up
 * maximum, category names along the X axis, and a centred legend below the chart. setColumnBarChat
 * does all of the styling. The private getmaxValue turns the largest data value into the Y-axis
 * ceiling.
 */
package com.cybevo.ai.tools;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.cybevo.ai.R;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class MPChartTools {

    /**
     * Call this before or after setting data; it only changes axis, legend and chart options and
     * never adds entries. The xNums list is captured by the X formatter, so later changes to it
     * show up in the labels.
     */
    public static void setColumnBarChat(BarChart barChart, List<String> xNums, float maxDa, boolean isPie) {

        barChart.getDescription().setEnabled(false);
        barChart.setNoDataText("暂无数据");
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);
        // 设置右y轴
        YAxis rightAxis = barChart.getAxisRight();//获得右侧坐标轴
        rightAxis.setEnabled(false);//设置图表右边的y轴禁用
        barChart.setExtraBottomOffset(16);//下偏移

        // 设置坐标
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);//关闭左侧Y轴
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//坐标轴的位置
        axisLeft.setAxisLineWidth(1);
        axisLeft.setTextColor(Utils.getColor(R.color.color_333333));//坐标轴颜色
        axisLeft.setTextSize(12);//坐标内容的字体大小
        axisLeft.setXOffset(-8);
        axisLeft.setDrawGridLines(true);//是否显示横向的网格线
        axisLeft.setGridColor(Utils.getColor(R.color.color_EDF2F5));//设置网格线的颜色
        axisLeft.setGridLineWidth(0.5f);//网格线的粗细
        // This overrides the -8 set a few lines above, so the offset in effect is 12.
        axisLeft.setXOffset(12);//设置通过position设置轴的位置后的偏移量（优先级大于position设置的位置）刻度数值文字所在的y级的偏移量
        // The ceiling comes from getmaxValue, so a largest bar of 37 gives an axis running from 0
        // to 40.
        axisLeft.setAxisMaximum(getmaxValue(maxDa));//Y轴的最大值
        axisLeft.setAxisMinimum(0);//Y轴的最小值
        // Forcing six labels splits the range evenly, so a maximum of 40 gives 0, 8, 16, 24, 32
        // and 40.
        axisLeft.setLabelCount(6,true);//y轴限制坐标数量（均分配合setForce使用
        // 最多6个数值,格式化显示
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast drops any fraction, so a label of 8.5 would show as 8.
                return String.valueOf((int) value);
            }
        });


        // 设置数据显示分类
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(true);//显示x轴
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineColor(Utils.getColor(R.color.color_F0F4F7));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴数据在底部
        xAxis.setDrawGridLines(false);//设置x轴的大分格是否显示绘制网格线
        xAxis.setTextColor(Utils.getColor(R.color.color_333333));//坐标轴颜色
        xAxis.setTextSize(12);//坐标内容的字体大小
        // X runs to xNums.size(), so one unit is reserved per category. The names are used as
        // labels.
        xAxis.setAxisMaximum(xNums.size());
        // The label count is not forced, so the library may show fewer labels than there are
        // categories when space is short.
        xAxis.setLabelCount(xNums.size(), false);
        // A step of one keeps labels on whole numbers, so each label maps to exactly one list
        // index in the formatter below.
        xAxis.setGranularity(1f);//设置细分刻度 左右留出一定的距离
        // 格式化显示
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Prints the category name for the bar index, or nothing outside the list.
                int index = (int) value;
                if (index < 0 || index >= xNums.size()) {
                    return "";
                }
                return xNums.get(index);
            }
        });

        // The legend sits horizontally at the bottom centre, below the extra 16 offset reserved
        // above.
        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);//样式
        legend.setFormSize(10f);//图例形状大小
        legend.setTextSize(10f);
        legend.setXEntrySpace(16f);//设置条件之间的x轴方向间距
        legend.setFormToTextSpace(4f);//设置图例的形状和文本之间的空隙


    }


    // 按数量级向上取整得到Y轴最大值，最小为10
    private static int getmaxValue(Float maxValue) {

        float value = maxValue == null ? 0f : maxValue;
        // The cast keeps the order of magnitude. For 37, log10 is about 1.57, so ap is 1 and
        // result is 10.
        int ap = (int) Math.log10(value);
        int result = (int) Math.pow(10, ap);
        // A value that divides evenly still gets one extra step. For 30, 30 % 10 is 0, so div is 4
        // and the result is 40. For 37, ceil(3.7) is 4, which also gives 40.
        int div = (int) (value % result) == 0 ? (int) ((value / result) + 1) : (int) Math.ceil(value / result);
        int maxVal = result * div;
        // Small inputs land on the floor of 10. For 5, result is 1 and div is 6, which raises to
        // 10. For 0, the log is negative infinity, and the NaN arithmetic ends at 0, which also
        // raises to 10.
        if (maxVal < 10) maxVal = 10;

        return maxVal;

    }

}
