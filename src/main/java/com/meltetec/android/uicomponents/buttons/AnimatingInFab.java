/*
 * A floating action button that starts a scale-in animation from its constructor, growing from
 * nothing to full size about its own centre. It uses the same cubic Bézier control points as the
 * sign-up animations, and its duration comes from an integer resource.
 */
package com.meltetec.android.uicomponents.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.utils.CubicBezierInterpolator;

/**
 * An android floating action button that animates itself in to view when it is created.
 */
public class AnimatingInFab extends FloatingActionButton {
  public AnimatingInFab(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Scales from 0 to 1 on both axes, with the pivot at half the view's width and height, so the
    // button grows out from its centre.
    final ScaleAnimation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f,
                                                      Animation.RELATIVE_TO_SELF, .5f,
                                                      Animation.RELATIVE_TO_SELF, .5f);
    // Keeps the full-size end state applied after the animation finishes.
    scaleIn.setFillAfter(true);
    final long duration = getContext().getResources().getInteger(R.integer.bar_boing_ms);
    scaleIn.setDuration(duration);

    scaleIn.setInterpolator(new CubicBezierInterpolator(.4f, 0f, 0.2f, 1f));
    // Started from the constructor, so the animation plays when the button is first drawn, without
    // any caller having to start it.
    startAnimation(scaleIn);
  }
}
