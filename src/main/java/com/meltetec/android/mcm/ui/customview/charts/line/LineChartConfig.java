/*
 * Adds line-chart styling to the shared chart setup. Static builders create one styled data set
 * per series and wrap the sets in line data whose value text size comes from resources.
 */
package com.meltetec.android.mcm.ui.customview.charts.line;

import android.content.res.Resources;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.charts.BaseChartConfig;

import java.util.List;

public class LineChartConfig extends BaseChartConfig {

	public LineChartConfig(BarLineChartBase chart) {
		super(chart);
	}

	public static LineDataSet configureLineDataSet(List<Entry> entries,
	                                               String label,
	                                               @ColorInt int color,
	                                               boolean drawCircles) {
		LineDataSet dataSet = new LineDataSet(entries, label);
		// Horizontal-bezier lines, with circle and hole both in the series color, so any points
		// that are drawn appear as solid dots.
		dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		dataSet.setLineWidth(3f);
		dataSet.setCircleRadius(4f);
		dataSet.setColor(color);
		dataSet.setCircleColor(color);
		dataSet.setCircleColorHole(color);
		// Per-point value text and the built-in crosshair lines are off; MCLineChart shows a
		// selection through its flag renderer instead.
		dataSet.setDrawValues(false);
		dataSet.setDrawHorizontalHighlightIndicator(false);
		dataSet.setDrawVerticalHighlightIndicator(false);
		dataSet.setDrawCircles(drawCircles);
		return dataSet;
	}

	public static LineData configureLineData(List<ILineDataSet> dataSets, Resources resources) {
		LineData lineData = new LineData(dataSets);
		// The text size is read as a pixel dimension from resources, so it follows the device
		// density.
		lineData.setValueTextSize(resources.getDimensionPixelSize(R.dimen.chart_font_size));
		return lineData;
	}

}
