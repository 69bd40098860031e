// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// A bar chart: its x range is widened by half a bar on each side when the bars are fitted; it draws each bar as plain
// rects, a stack's values one above the other in the data set's colours (no rounding, labels or axes).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mFitBars = false;
    protected boolean mHighlightFullBarEnabled = false;
    protected boolean mDrawBarShadow = false;
    protected final Paint mBarPaint = new Paint();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected float xPadding() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float half = mData.getBarWidth() / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) mData.getDataSetByIndex(i);
            for (BarEntry e : set.getValues()) {
                float[] vals = e.getYVals() == null ? new float[] {e.getY()} : e.getYVals();
                float pos = 0f, neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from = vals[k] >= 0f ? pos : neg;
                    float to = from + vals[k];
                    if (vals[k] >= 0f) pos = to; else neg = to;
                    RectF r = new RectF(e.getX() - half, to, e.getX() + half, from);
                    mLeftAxisTransformer.rectToPixelPhase(r, mAnimator.getPhaseY());
                    mBarPaint.setColor(set.getColor(k));
                    canvas.drawRect(r, mBarPaint);
                }
            }
        }
    }
}
