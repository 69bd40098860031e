/*
 * Builds the stacked data set with value text off, per-segment colours and stack labels, wraps it
 * in bar data sized from resources, and extends the base chart setup by turning off bar shadows.
 * initialConfigure casts the chart, so it must be a StackedBarChart.
 */
package com.meltetec.android.mcm.ui.customview.charts.stackedbar;

import android.content.res.Resources;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.charts.BaseChartConfig;

import java.util.List;

public class StackedBarConfig extends BaseChartConfig {

    public StackedBarConfig(BarLineChartBase barLineChartBase) {
        super(barLineChartBase);
    }

    public static BarDataSet initBarDataSet(List<BarEntry> entries, int[] colors, String[] labels) {
        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setDrawValues(false);
        barDataSet.setColors(colors);
        barDataSet.setStackLabels(labels);

        return barDataSet;
    }

    public static BarData initBarData(List<IBarDataSet> dataSets, Resources res) {
        BarData barData = new BarData(dataSets);
        // Bar width is in x-axis units, so bars at consecutive integer x values leave a gap of
        // 0.35 between them.
        barData.setBarWidth(0.65f);
        barData.setValueTextSize(res.getDimensionPixelSize(R.dimen.chart_font_size));

        return barData;
    }

    @Override
    public void initialConfigure() {
        super.initialConfigure();

        ((StackedBarChart) chart()).setDrawBarShadow(false);
    }
}
