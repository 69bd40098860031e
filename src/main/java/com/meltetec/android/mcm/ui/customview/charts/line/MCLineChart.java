/*
 * A line chart view that takes a list of Series, converts them into styled line data and draws two
 * overlays above the chart: a flag for the selected x position and a centered no-data text. bind
 * is the entry point. It clears any highlight, then either shows the overlay and drops the data
 * when every series is empty, or builds data sets and configuration on the first bind, or swaps
 * values into the existing sets on later binds. Each bind re-registers the selection listener, so
 * flags read the latest series colors, labels and y formatter.
 */
package com.meltetec.android.mcm.ui.customview.charts.line;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.common.collect.Lists;
import com.meltetec.android.mcm.ui.customview.charts.EmptyTextOverlayRenderer;
import com.meltetec.android.mcm.ui.customview.charts.Series;
import com.meltetec.android.mcm.ui.customview.charts.line.highlight_flag.FlagRenderer;

import java.util.ArrayList;
import java.util.List;

public class MCLineChart extends LineChart {

	public LineChartConfig lineChartConfig;
	/**
	 * Field initializers run after the LineChart constructor, so getContext() is already set here.
	 */
	public FlagRenderer flagRenderer = new FlagRenderer(getContext(), FlagRenderer.Mode.POLE);
	public EmptyTextOverlayRenderer emptyTextOverlayRenderer = new EmptyTextOverlayRenderer(getContext());

	public MCLineChart(Context context) {
		this(context, null);
	}

	public MCLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A blank library no-data text leaves the overlay as the only empty-state message.
		setNoDataText("");
		setHighlightPerDragEnabled(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Overlays are drawn after the chart so they sit on top of it, the flag first and then the
		// empty text.
		super.onDraw(canvas);
		flagRenderer.render(canvas);
		emptyTextOverlayRenderer.render(canvas, this);
	}

	public void bind(List<Series> data, IAxisValueFormatter xFormatter, IAxisValueFormatter yAxis) {

		// Cleared on every bind, since a flag refers to positions and values of the previous data.
		clearHighlight();

		boolean isEmpty = Series.areAllSeriesEmpty(data);
		emptyTextOverlayRenderer.setShow(isEmpty);
		if (isEmpty) {
			setData(null);
			invalidate();
			return;
		}

		// An emptied chart has null data, so the next non-empty bind takes the initial path again
		// and builds a new config.
		boolean rebindExistingData = getData() != null && getData().getDataSetCount() > 0;
		if (rebindExistingData) {
			onReBind(data, xFormatter, yAxis);
		} else {
			onInitialBind(data, xFormatter, yAxis);
		}
		invalidate();
	}

	public final void clearHighlight() {
		flagRenderer.clearFlag();
		highlightValue(null); // clear chart highlight
	}

	public final void onInitialBind(List<Series> data, IAxisValueFormatter xFormatter, IAxisValueFormatter yAxis) {
		LineChartAdapter chartAdapter = new LineChartAdapter();
		List<List<Series.Entry>> serieEntries = Series.extractEntries(data);
		List<List<Entry>> entries = chartAdapter.toChartEntries(serieEntries);

		List<ILineDataSet> dataSets = new ArrayList<>();
		for (int i = 0; i < entries.size(); i++) {
			Series serie = data.get(i);
			ILineDataSet dataSet = LineChartConfig.configureLineDataSet(
					entries.get(i),
					getResources().getString(serie.label()),
					ContextCompat.getColor(getContext(), serie.color()), false);
			dataSets.add(dataSet);
		}
		LineData lineData = LineChartConfig.configureLineData(dataSets, getResources());
		// The config is created after the data sets are built and configured before setData;
		// formatters are set only once the data is attached.
		lineChartConfig = new LineChartConfig(this);
		lineChartConfig.initialConfigure();
		setData(lineData);
		lineChartConfig.updateFormatters(xFormatter, yAxis);
		bindHighlight(data, yAxis);
	}

	public final void onReBind(List<Series> series, IAxisValueFormatter xFormatter, IAxisValueFormatter yAxis) {
		// Relies on the chart already holding a data set at each series index. Values are replaced
		// in place, so the styling from the first bind stays.
		lineChartConfig.updateFormatters(xFormatter, yAxis);
		LineChartAdapter adapter = new LineChartAdapter();
		List<List<Series.Entry>> serieEntries = Series.extractEntries(series);
		List<List<Entry>> entries = adapter.toChartEntries(serieEntries);

		for (int i = 0; i < entries.size(); i++) {
			LineData lineData = getData();
			((LineDataSet) lineData.getDataSetByIndex(i)).setValues(entries.get(i));
		}

		bindHighlight(series, yAxis);
		// The order matters: the data recomputes its min and max first, so onDataChanged reads the
		// new y maximum for the left axis, and notifyDataSetChanged then lets the chart pick up
		// both the data and the axis changes.
		getData().notifyDataChanged();
		lineChartConfig.onDataChanged();
		notifyDataSetChanged();
	}

	private void bindHighlight(final List<Series> series, final IAxisValueFormatter yFormatter) {
		setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {
				flagRenderer.newFlag(
						h.getXPx(),
						getContentRect().top,
						getContentRect(),
						allValues(e.getX()),
						Series.extractColors(series, getContext()),
						Series.extractLabels(series, getResources())
				);
			}

			@Override
			public void onNothingSelected() {
				flagRenderer.clearFlag();
			}

			public final List<String> allValues(float x) {
				return Lists.transform(getData().getDataSets(),
						(dataSet) -> {
							// Takes each data set's entry closest to the selected x; an empty data
							// set gives null, shown as an empty string. Because the list is a
							// view, formatting happens when it is read, and the null axis argument
							// is ignored by NumberYAxisFormatter.
							Entry entry = dataSet.getEntryForXValue(x, 0);
							if (entry == null) {
								return "";
							}
							return yFormatter.getFormattedValue(entry.getY(), null);
						});
			}
		});
		invalidate();
	}
}
