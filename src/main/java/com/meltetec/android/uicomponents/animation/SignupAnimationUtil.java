/*
 * Builds the sign-up progress-bar animation with a shared easing curve and a duration read from an
 * integer resource. The easing and duration are applied by commonConfig, which works on any
 * Animation.
 */
package com.meltetec.android.uicomponents.animation;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.utils.CubicBezierInterpolator;

public class SignupAnimationUtil {
    public static Interpolator signupInterpolator() {
        return new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f);
    }

    public static ProgressViewAnimation signupProgressviewAnimator(View progressBerView,
                                                                   int totalWidth, int totalSteps) {
        // The cast holds because commonConfig returns the same object it was given.
        return (ProgressViewAnimation) commonConfig(
                new ProgressViewAnimation(progressBerView, totalWidth, totalSteps),
                progressBerView.getResources());
    }

    /**
     * Changes the animation it is given and returns it. The duration resource is read as
     * milliseconds, and each call gets a new interpolator instance.
     */
    public static Animation commonConfig(Animation animation, Resources res) {
        animation.setInterpolator(signupInterpolator());
        animation.setDuration(res.getInteger(R.integer.signup_progress_duration_ms));
        return animation;
    }
}
