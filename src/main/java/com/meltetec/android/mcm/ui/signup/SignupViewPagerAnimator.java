package com.meltetec.android.mcm.ui.signup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Fades sign-up pages as they slide: a page is fully opaque when centred and fades out towards
 * one page's width away.
 */
public class SignupViewPagerAnimator implements ViewPager.PageTransformer {

  @Override
  public void transformPage(@NonNull View page, float position) {
    page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
  }
}
