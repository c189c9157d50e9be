package com.belrato.utlis.common;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * The app's line-chart setup; the same as com.cybevo.common.utils.common.ChartUtils, which does the work.
 */
public class ChartUtils {

    public static LineChart initChart(Context context, LineChart lineChart, int lineCount, String minValue, String maxValue) {
        return com.cybevo.common.utils.common.ChartUtils.initChart(context, lineChart, lineCount, minValue, maxValue);
    }

    public static void setChartData(LineChart lineChart, List<Entry> entries) {
        com.cybevo.common.utils.common.ChartUtils.setChartData(lineChart, entries);
    }
}
