// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// A selected entry: its x and y values, the data set it belongs to and its x position in pixels.
package com.github.mikephil.charting.highlight;

public class Highlight {
    protected float mX;
    protected float mY;
    protected float mXPx;
    protected int mDataSetIndex;

    public Highlight(float x, float y, float xPx, int dataSetIndex) {
        mX = x;
        mY = y;
        mXPx = xPx;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getXPx() {
        return mXPx;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
