// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// A data set of bars, with a label for each value of a stack and the alpha of a selected bar.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    protected String[] mStackLabels = new String[0];
    protected int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    /** A stacked bar reaches up to the sum of its positive values. */
    @Override
    protected float top(BarEntry e) {
        return e.getYVals() == null ? e.getY() : e.getPositiveSum();
    }
}
