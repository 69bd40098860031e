// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// One bar: a single value, or a stack of values whose y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
        mPositiveSum = Math.max(y, 0f);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals, false));
        mYVals = vals;
        mPositiveSum = sum(vals, true);
    }

    private static float sum(float[] vals, boolean positiveOnly) {
        float sum = 0f;
        for (float val : vals) {
            if (!positiveOnly || val > 0f) sum += val;
        }
        return sum;
    }

    /** The stack's values, or null for a single-value bar. */
    public float[] getYVals() {
        return mYVals;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }
}
