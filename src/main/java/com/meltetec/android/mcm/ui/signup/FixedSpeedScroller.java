package com.meltetec.android.mcm.ui.signup;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meltetec.android.uicomponents.R;

/**
 * The sign-up pager's scroller: every page change takes the sign-up animation's duration, whatever
 * duration the ViewPager asks for, so the page slide keeps pace with the progress bar.
 */
public class FixedSpeedScroller extends Scroller {

  private final int duration;

  public FixedSpeedScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
    duration = context.getResources().getInteger(R.integer.signup_progress_duration_ms);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
    super.startScroll(startX, startY, dx, dy, duration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }
}
