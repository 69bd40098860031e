/*
 * Turns a cubic Bézier curve from (0,0) to (1,1), with control points (x1,y1) and (x2,y2), into an
 * Interpolator using a lookup table built once in the constructor. Input values are rounded to
 * hundredths and looked up. When no key matches, the value returned by the previous call is
 * returned again.
 */
package com.meltetec.android.uicomponents.utils;

import android.view.animation.Interpolator;

import java.util.HashMap;

public class CubicBezierInterpolator implements Interpolator {

    public HashMap<Float, Float> mBezierHashMap = new HashMap<>();
    public float mLast = 0f;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        initBezierInterpolator(x1, y1, x2, y2);
    }

    public final void initBezierInterpolator(float x1, float y1, float x2, float y2) {
        for (float i = 0; i <= 1f; i+=.001f) {
            // Bernstein weights of the cubic curve with end points (0,0) and (1,1)
            float u = 1f - i;
            float threeU = 3f * u;
            float w1 = u * threeU * i;
            float w2 = threeU * i * i;
            float w3 = i * i * i;

            // x is rounded to hundredths, the same way getInterpolation rounds its input, so keys
            // compare equal. Several t steps round to one x, and the later step overwrites the
            // earlier one.
            float x = Math.round((w1 * x1 + 0f + w2 * x2 + w3) * 100.0) / 100f;
            float y = w1 * y1 + 0f + w2 * y2 + w3;
            mBezierHashMap.put(x, y);
        }
    }

    @Override
    public float getInterpolation(float v) {
        // For example, 0.256 becomes 26 after rounding and then 0.26f. mLast starts at 0, so a
        // miss on the first call returns 0.
        v = Math.round(v * 100.0) / 100f;
        if (mBezierHashMap.get(v) != null) {
            mLast = mBezierHashMap.get(v);
            return mLast;
        }
        return mLast;
    }
}
