// Stand-in for the MPAndroidChart charting library (no registry here serves it): a chart renderer, not rebuilt.
// The easing curve a chart animation takes: input and result run from 0 to 1.
package com.github.mikephil.charting.animation;

public interface EasingFunction {
    float getInterpolation(float input);
}
