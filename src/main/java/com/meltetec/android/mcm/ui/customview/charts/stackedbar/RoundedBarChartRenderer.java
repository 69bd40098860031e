package com.meltetec.android.mcm.ui.customview.charts.stackedbar;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The bar renderer of StackedBarChart, holding the corner radius of its bars in pixels. Bars are
 * drawn by the charting library's renderer, a stand-in here (see README).
 */
public class RoundedBarChartRenderer extends BarChartRenderer {
    public int radius;

    public RoundedBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int radius) {
        super(chart, animator, viewPortHandler);
        this.radius = radius;
    }
}
