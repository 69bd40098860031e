/*
 * Extends the MPAndroidChart bar chart to show several series as one stacked bar per x position,
 * with rounded bars and three overlays drawn in onDraw: a highlight rectangle, a centred value
 * flag and an empty-data message. bind clears any old highlight and then takes one of three paths:
 * it clears the data when every series is empty, builds the data set and axis config on the first
 * bind, or swaps new entries into the existing data set later. Both data paths install a selection
 * listener that turns the tapped bar into a highlight rectangle and a flag listing each stack
 * value.
 */
package com.meltetec.android.mcm.ui.customview.charts.stackedbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.google.common.collect.Lists;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.charts.EmptyTextOverlayRenderer;
import com.meltetec.android.mcm.ui.customview.charts.Series;
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter;
import com.meltetec.android.mcm.ui.customview.charts.line.highlight_flag.FlagRenderer;
import com.meltetec.android.mcm.util.CubicBezierEasingFunction;

import java.util.Collections;
import java.util.List;

public class StackedBarChart extends BarChart {

    public StackedBarConfig stackedBarConfig;
    public static CubicBezierEasingFunction CUBIC_BEZIER_EASING = new CubicBezierEasingFunction(0.2f, 0f, 0f, .99f);
    public FlagRenderer flagRenderer;
    public StackHighlightRenderer stackHighlightRenderer;
    public EmptyTextOverlayRenderer emptyTextOverlayRenderer;

    public StackedBarChart(Context context) {
        this(context, null);
    }

    public StackedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styleable radius sets the corner radius handed to RoundedBarChartRenderer; it
        // defaults to 0, and the array is recycled once read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StackedBarChart, 0, 0);
        int barRadius = typedArray.getDimensionPixelSize(R.styleable.StackedBarChart_radius, 0);
        typedArray.recycle();

        emptyTextOverlayRenderer = new EmptyTextOverlayRenderer(getContext());
        stackHighlightRenderer = new StackHighlightRenderer(getContext());
        flagRenderer = new FlagRenderer(getContext(), FlagRenderer.Mode.CENTERED);

        setRenderer(new RoundedBarChartRenderer(this, this.getAnimator(), this.getViewPortHandler(), barRadius));

        setNoDataText("");
        // A tap selects the whole stack rather than one segment, and dragging does not move the
        // selection.
        setHighlightFullBarEnabled(true);
        setHighlightPerDragEnabled(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The overlays come after the library's bars, so the highlight covers the bars, the flag
        // sits over the highlight and the empty message is on top.
        super.onDraw(canvas);

        stackHighlightRenderer.render(canvas);
        flagRenderer.render(canvas);
        emptyTextOverlayRenderer.render(canvas, this);
    }

    public void bind(final List<Series> allSeries, boolean animate, IAxisValueFormatter yFormatter) {
        // The old highlight and flag hold pixel positions from the previous data, so they are
        // dropped before rebinding.
        resetHighlight();
        boolean allEmpty = Series.areAllSeriesEmpty(allSeries);
        emptyTextOverlayRenderer.setShow(allEmpty);

        if (allEmpty) {
            setData(null);
            invalidate();
            return;
        }

        boolean hasData = getData() != null && getBarData().getDataSetCount() > 0;

        if (hasData) {
            onReBind(allSeries, yFormatter);
        } else {
            onInitialBind(allSeries, yFormatter);
        }

        setFitBars(true);

        if (animate) {
            int durationMs = getResources().getInteger(R.integer.bar_boing_ms);
            this.animateY(durationMs, CUBIC_BEZIER_EASING);
        }
    }

    public final void resetHighlight() {
        stackHighlightRenderer.clearHighlight();
        flagRenderer.clearFlag();
    }

    public final void onInitialBind(final List<Series> allSeries, IAxisValueFormatter yFormatter) {
        List<BarEntry> entries = new StackedBarChartAdapter().toChartEntries(Series.extractEntries(allSeries));
        BarDataSet barDataSet = StackedBarConfig.initBarDataSet(entries, Series.extractColors(allSeries, getContext()), Series.extractLabels(allSeries, getResources()));
        // Zero alpha hides the library's own highlight so that only StackHighlightRenderer draws
        // one.
        barDataSet.setHighLightAlpha(0);

        BarData barData = StackedBarConfig.initBarData(Collections.singletonList(barDataSet), getResources());

        stackedBarConfig = new StackedBarConfig(this);
        stackedBarConfig.initialConfigure();
        setData(barData);
        // The formatters are set after setData, and the first series' x values supply the x labels
        // for every bar.
        stackedBarConfig.updateFormatters(new SparseXAxisFormatter(allSeries.get(0).xValList()), yFormatter);

        stackHighlightRenderer = new StackHighlightRenderer(getContext());

        bindHighlight(allSeries, yFormatter);
    }

    public final void onReBind(final List<Series> allSeries, IAxisValueFormatter yFormatter) {
        stackedBarConfig.updateFormatters(new SparseXAxisFormatter(allSeries.get(0).xValList()), yFormatter);

        BarData barData = getBarData();
        BarDataSet dataSet = (BarDataSet) barData.getDataSetByIndex(0);

        List<BarEntry> entries = new StackedBarChartAdapter().toChartEntries(Series.extractEntries(allSeries));
        // Only the entries are replaced, so the colours and stack labels from the first bind stay
        // on the data set; the flag still takes fresh ones from allSeries on each selection.
        dataSet.setValues(entries);
        getBarData().notifyDataChanged();

        bindHighlight(allSeries, yFormatter);

        stackedBarConfig.onDataChanged();
        notifyDataSetChanged();
    }

    public final void bindHighlight(final List<Series> allSeries, final IAxisValueFormatter yFormatter) {
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarEntry barEntry = (BarEntry) e;
                RectF rect = calculateHighlightIgnoringNegativeStacks(e);

                stackHighlightRenderer.newHighlight(rect);

                // The flag points at the tapped x pixel and the upper pixel edge of the highlight,
                // and is kept inside the chart's content rectangle.
                flagRenderer.newFlag(h.getXPx(), rect.top, getContentRect(), allValues(barEntry),
                        Series.extractColors(allSeries, getContext()), Series.extractLabels(allSeries, getResources()));
            }

            @Override
            public void onNothingSelected() {
                flagRenderer.clearFlag();
                stackHighlightRenderer.clearHighlight();
            }

            public final List<String> allValues(BarEntry barEntry) {
                float[] vals = barEntry.getYVals();
                List<String> formatted = Lists.newArrayList();
                for (float val : vals) {
                    String valFormatted = yFormatter.getFormattedValue(val, null);
                    formatted.add(valFormatted);
                }

                return formatted;
            }

            //Highlight spans from zero up to the sum of the positive stack values only
            public final RectF calculateHighlightIgnoringNegativeStacks(Entry e) {
                BarEntry barEntry = (BarEntry) e;
                Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);

                // Example: a bar at x 3 with width 0.65 spans 2.675 to 3.325 in value units;
                // vertically it runs from zero to the sum of the positive segments, leaving
                // negative segments out.
                float left = barEntry.getX() - (getBarData().getBarWidth() / 2f);
                float right = barEntry.getX() + (getBarData().getBarWidth() / 2f);
                float top = barEntry.getPositiveSum();
                float bottom = 0f;
                RectF highlightRect = new RectF(left, bottom, right, top);

                // Scaling by the animation phase keeps the highlight the same height as bars that
                // are still growing during animateY.
                transformer.rectToPixelPhase(highlightRect, getAnimator().getPhaseY());

                return highlightRect;
            }
        });
        invalidate();
    }
}
