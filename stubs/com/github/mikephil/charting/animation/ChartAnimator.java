// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// The animation phase of a chart: the stand-in draws no frames, so an animation ends at once at phase 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseY = 1f;

    public void animateY(int durationMillis, EasingFunction easing) {
        mPhaseY = easing == null ? 1f : easing.getInterpolation(1f);
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
