/*
 * Applies a shared look to an MPAndroidChart bar or line chart and keeps its left axis in step
 * with the data. The constructor reads grid, axis-line and label colors from resources.
 * initialConfigure then applies those colors along with fixed zoom, axis and legend settings, so
 * it has to run after construction. updateFormatters installs the axis formatters and, for a y
 * formatter in integer mode, adjusts granularity and label count. onDataChanged recomputes the
 * left axis maximum from the chart's current data.
 */
package com.meltetec.android.mcm.ui.customview.charts;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.uicomponents.R;

public class BaseChartConfig {

	/**
	 * Label text size in sp for both axes; the legend uses its own size of 12.
	 */
	private static final float AXIS_TEXT_FONT_SIZE_SP = 11f;

	public BarLineChartBase chart;
	@ColorInt public int gridLineColor;
	@ColorInt public int xAxisLineColor;
	@ColorInt public int axisLabelColor;

	public BaseChartConfig(BarLineChartBase chart) {
		this.chart = chart;
		// Colors must be read here, before initialConfigure, which copies them onto the axes and
		// legend.
		initResources();
	}

	public void initialConfigure() {
		Description description = new Description();
		description.setText("");
		chart.setDescription(description);

		// With zoom and scaling off, the chart always shows its full range.
		chart.setPinchZoom(false);
		chart.setScaleEnabled(false);
		chart.setDoubleTapToZoomEnabled(false);
		chart.setDrawGridBackground(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setYOffset(6);
		// Granularity 1 keeps x labels on whole values, which match the list indexes the adapters
		// use as x.
		xAxis.setGranularity(1f);
		xAxis.setGranularityEnabled(true);
		xAxis.setAxisLineWidth(1f);
		xAxis.setAxisLineColor(xAxisLineColor);
		xAxis.setTextSize(AXIS_TEXT_FONT_SIZE_SP);
		xAxis.setTextColor(axisLabelColor);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setXOffset(8);
		leftAxis.setTextSize(AXIS_TEXT_FONT_SIZE_SP);
		leftAxis.setTextColor(axisLabelColor);
		leftAxis.setCenterAxisLabels(false);
		leftAxis.setGridLineWidth(1f);
		leftAxis.setGridColor(gridLineColor);
		leftAxis.setDrawAxisLine(false);
		// The y axis starts at zero and is forced to six evenly spaced labels, that is, five
		// intervals. Because setLeftAxisMax rounds the top to a multiple of five, a max of 25
		// gives labels 0, 5, 10, 15, 20, 25.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setLabelCount(6, true);

		Legend l = chart.getLegend();
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setFormSize(14f);
		l.setWordWrapEnabled(true);
		l.setFormToTextSpace(8f);
		l.setXEntrySpace(24f);
		l.setTextSize(12f);
		l.setTextColor(axisLabelColor);
		l.setYEntrySpace(4f);
		l.setEnabled(true);
	}

	public BarLineChartBase chart() {
		return chart;
	}

	public void updateFormatters(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
		chart.getXAxis().setValueFormatter(xFormatter);
		AxisBase yAxis = this.chart.getAxisLeft();
		yAxis.setValueFormatter(yFormatter);
		// An integer-mode NumberYAxisFormatter gets granularity 1, and a forced count of six
		// becomes an unforced six, so granularity rather than even spacing decides where labels
		// fall.
		if (isIntegerFormatter(yAxis)) {
			yAxis.setGranularity(1f);
			if (yAxis.isForceLabelsEnabled()) {
				yAxis.setLabelCount(6, false);
			}
		} else {
			// Any other formatter turns granularity off, so fractional y labels can appear.
			yAxis.setGranularity(1f);
			yAxis.setGranularityEnabled(false);
		}
	}

	public void onDataChanged() {
		setLeftAxisMax();
	}

	private boolean isIntegerFormatter(AxisBase yAxis) {
		// Only NumberYAxisFormatter carries a mode; any other formatter, including null, yields
		// false.
		boolean isNumberYAxisFormatter = yAxis.getValueFormatter() instanceof NumberYAxisFormatter;
		if (isNumberYAxisFormatter) {
			NumberYAxisFormatter formatter = (NumberYAxisFormatter) yAxis.getValueFormatter();
			return formatter.getMode() == NumberTruncationFormatter.Mode.INTEGER;
		}
		return false;
	}

	public final void initResources() {
		Context context = chart.getContext();
		gridLineColor = ContextCompat.getColor(context, R.color.line_graph_grid_color);
		xAxisLineColor = ContextCompat.getColor(context, R.color.line_graph_axis_color);
		axisLabelColor = ContextCompat.getColor(context, R.color.secondary_text);
	}

	public final void setLeftAxisMax() {
		float yMax = chart.getYMax();
		// Rounds the largest y value up to a multiple of five: yMax 23 gives ceil(4.6) = 5 steps
		// and a max of 25, while yMax 20 stays at 20.
		int numOfSteps = (int) Math.ceil((yMax / 5));
		int max = numOfSteps * 5;
		chart.getAxisLeft().setAxisMaximum(max);
	}
}
