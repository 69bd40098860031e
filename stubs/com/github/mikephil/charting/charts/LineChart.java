// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// A line chart: it draws each data set as a plain line through its points, in the data set's colour and line width
// (no curves, circles, labels or axes).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            List<Entry> points = set.getValues();
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            for (int k = 1; k < points.size(); k++) {
                Entry a = points.get(k - 1), b = points.get(k);
                canvas.drawLine(mLeftAxisTransformer.xValueToPixel(a.getX()), mLeftAxisTransformer.yValueToPixel(a.getY() * mAnimator.getPhaseY()),
                        mLeftAxisTransformer.xValueToPixel(b.getX()), mLeftAxisTransformer.yValueToPixel(b.getY() * mAnimator.getPhaseY()), mLinePaint);
            }
        }
    }
}
