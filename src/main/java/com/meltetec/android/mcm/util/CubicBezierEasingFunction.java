package com.meltetec.android.mcm.util;

import com.github.mikephil.charting.animation.EasingFunction;

import java.util.HashMap;

/* Easing function built from CSS-style cubic Bezier control points.
  * 1/ Creating an easing function :
  * animation = new CubicBezierEasingFunction(0.4f, 0f, 0.2f, 1f);
  * 2/ Setting function to mChart
  * mChart.animateY(600);
  * mChart.setEasingFunction(animation);
 */

public class CubicBezierEasingFunction implements EasingFunction {
    /**
     * Last value returned. Inputs whose rounded key was never sampled get this value again. Starts
     * at 0.
     */
    public float mLast = 0f;
    public HashMap<Float, Float> mBezierHashMap;

    public CubicBezierEasingFunction(float x1, float y1, float x2, float y2) {
        mBezierHashMap = new HashMap<>();
        initBezierInterpolator(x1, y1, x2, y2);
    }

    public final void initBezierInterpolator(float x1, float y1, float x2, float y2) {
        // Samples the curve and maps each x value (rounded to two decimals) to its y value.
        // B(t) = (1-t)**3 * p0 + 3(1 - t)**2 * t * p1 + 3(1 - t)*t**2 * p2 + t**3 * p3
        // with p0 = 0,0 and p3 = 1,1
        for (float i = 0.0f; i <= 1; i += 0.001f) {
            float oneMinusT = 1 - i;
            float threeOneMinusT = 3 * oneMinusT;
            float weight1 = oneMinusT * threeOneMinusT * i;
            float weight2 = threeOneMinusT * i * i;
            float weight3 = i * i * i;
            // Rounds x to hundredths, so many t share one key, and later samples overwrite earlier
            // ones. For example, x = 0.118 and x = 0.123 both become key 0.12.
            float x = Math.round((weight1 * x1 + 0 + weight2 * x2 + weight3) * 100.0) / 100.0f;
            mBezierHashMap.put(x, weight1 * y1 + 0 + weight2 * y2 + weight3);
        }
    }

    @Override
    @SuppressWarnings("NewApi")
    public float getInterpolation(float input) {
        // Must round exactly as the sampling loop does, or lookups miss; 0.456 becomes 0.46. A
        // missing key returns the previous value, with no interpolation.
        float key = Math.round(input * 100.0) / 100.0f;
        if (mBezierHashMap.get(key) != null) {
            mLast = mBezierHashMap.get(key);
        }
        return mLast;
    }

}
