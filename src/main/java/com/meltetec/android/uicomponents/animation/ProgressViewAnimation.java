/*
 * Animates a view's layout width from its current width to the end of a chosen step, on a bar
 * split into equal steps. setPosition must be called before the animation runs, since it sets the
 * from and to values that applyTransformation moves between.
 */
package com.meltetec.android.uicomponents.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ProgressViewAnimation extends Animation {
  public final int stepCount;
  public int stepSize;
  public View progressBar;

  public int from, to;

  public ProgressViewAnimation(View progressBar, int totalWidth, int stepCount) {
    this.progressBar = progressBar;
    this.stepCount = stepCount;
    // This is integer division: a totalWidth of 1000 over 3 steps gives a stepSize of 333, so a
    // full bar is 999 wide. A stepCount of 0 throws ArithmeticException.
    this.stepSize = totalWidth / stepCount;
  }

  public void setPosition(int position) {
    // Positions are zero-based: position 0 fills one step, and position stepCount - 1 fills the
    // whole bar.
    this.to = (position + 1) * stepSize;

    int from = progressBar.getWidth();
    // Restart from zero when returning to one of the first steps from a full bar.
    if ((position == 1 || position == 0) && from == (stepSize * stepCount)) {
      this.from = 0;
    } else {
      this.from = from;
    }
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // For example, with from 0, to 666 and interpolatedTime 0.5, the width becomes 333.
    // requestLayout then applies the new width.
    int added = (int) ((to - from) * interpolatedTime);
    final int newWidth = from + added;
    progressBar.getLayoutParams().width = newWidth;
    progressBar.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
