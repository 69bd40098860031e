/*
 * Non-swipeable pager used for the sign-up steps. It moves through pages only in one-step calls
 * that stop at either end.
 */
package com.meltetec.android.mcm.ui.signup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.uicomponents.animation.SignupAnimationUtil;

import java.lang.reflect.Field;

import timber.log.Timber;

public class SignUpViewPager extends NoSwipeViewPager {

  public SignUpViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initCustomScroller();
  }

  // Replaces ViewPager's private scroller to control the page transition animation.
  public final void initCustomScroller() {
    try {
      Field mScroller;
      // Reflection on ViewPager's private field. If the field is missing or inaccessible, the
      // exception is logged and the default scroller stays in place.
      mScroller = ViewPager.class.getDeclaredField("mScroller");
      mScroller.setAccessible(true);
      FixedSpeedScroller scroller =
              new FixedSpeedScroller(getContext(), SignupAnimationUtil.signupInterpolator());
      mScroller.set(this, scroller);

    } catch (Exception e) {
      Timber.e(e);
    }
  }

  public boolean isFirstPage() {
    return getCurrentItem() == 0;
  }

  public boolean isLastPage() {
    // Assumes an adapter is set. With four pages, the last index is three.
    return getCurrentItem() == getAdapter().getCount() - 1;
  }

  public void previousPage() {
    if (isFirstPage()) {
      return;
    }

    setCurrentItem(getCurrentItem() - 1);
  }

  public void nextPage() {
    if (isLastPage()) {
      return;
    }

    // An IllegalStateException raised while changing the page is logged and swallowed, so the
    // pager stays on the current page and does not crash.
    try {
      setCurrentItem(getCurrentItem() + 1);
    } catch (IllegalStateException ignored) {
      Timber.e(ignored, "FragmentManager crash, unable to move forward to next page in signup");
    }
  }
}
