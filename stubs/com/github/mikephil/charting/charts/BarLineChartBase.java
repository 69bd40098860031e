// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// A chart with x and y axes: it holds the axes and touch settings, takes the axis ranges from the data, and on a tap
// selects the entry closest in x and tells the listener (a second tap on it selects none).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Axis ranges come straight from the data, widened only by xPadding, and a tap selects the entry
 * nearest in x across all data sets, read through the left-axis transformer; tapping the selected
 * entry again clears it, as in the library. The pinch, scale, double-tap and drag flags are only
 * stored, since this stub has no zoom or drag handling.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(this, mAxisLeft);
    protected Transformer mRightAxisTransformer = new Transformer(this, mAxisRight);
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mHighlightPerDragEnabled = true;
    protected final GestureDetector mGestureDetector;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX());
                return true;
            }
        });
    }

    /** Space added on both sides of the data's x range. */
    protected float xPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        invalidate();
    }

    public float getXChartMin() {
        return mXAxis.getAxisMinimum();
    }

    public float getXChartMax() {
        return mXAxis.getAxisMaximum();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** Selects the entry at x in the given data set, without telling the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        // In the library this overload does notify the listener; here only the selection changes.
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x, Float.NaN);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), mLeftAxisTransformer.xValueToPixel(e.getX()), dataSetIndex));
    }

    protected void selectAt(float xPx) {
        if (mData == null) return;
        float x = mLeftAxisTransformer.pixelToXValue(xPx);
        Entry closest = null;
        int closestSet = -1;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(x, Float.NaN);
            if (e != null && (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x))) {
                closest = e;
                closestSet = i;
            }
        }
        if (closest == null || (mHighlight != null && mHighlight.getX() == closest.getX()
                && mHighlight.getDataSetIndex() == closestSet)) {
            highlightValue(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return;
        }
        Highlight h = new Highlight(closest.getX(), closest.getY(), mLeftAxisTransformer.xValueToPixel(closest.getX()), closestSet);
        highlightValue(h);
        if (mSelectionListener != null) mSelectionListener.onValueSelected(closest, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }
}
