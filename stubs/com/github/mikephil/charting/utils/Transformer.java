// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// Maps chart values to pixels of the content rect, linearly over the chart's x and y ranges.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;

public class Transformer {
    protected final BarLineChartBase<?> mChart;
    protected final YAxis mAxis;

    public Transformer(BarLineChartBase<?> chart, YAxis axis) {
        mChart = chart;
        mAxis = axis;
    }

    public float xValueToPixel(float x) {
        RectF content = mChart.getContentRect();
        float min = mChart.getXChartMin();
        float range = mChart.getXChartMax() - min;
        return content.left + (range == 0f ? 0.5f : (x - min) / range) * content.width();
    }

    public float pixelToXValue(float xPx) {
        RectF content = mChart.getContentRect();
        float min = mChart.getXChartMin();
        float range = mChart.getXChartMax() - min;
        return content.width() == 0f ? min : min + (xPx - content.left) / content.width() * range;
    }

    public float yValueToPixel(float y) {
        RectF content = mChart.getContentRect();
        float min = mAxis.getAxisMinimum();
        float range = mAxis.getAxisMaximum() - min;
        return content.bottom - (range == 0f ? 0f : (y - min) / range) * content.height();
    }

    /** Maps the rect from values to pixels, with its y values scaled by the animation phase. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        float left = xValueToPixel(r.left);
        float right = xValueToPixel(r.right);
        float top = yValueToPixel(r.top * phaseY);
        float bottom = yValueToPixel(r.bottom * phaseY);
        r.set(left, Math.min(top, bottom), right, Math.max(top, bottom));
    }
}
