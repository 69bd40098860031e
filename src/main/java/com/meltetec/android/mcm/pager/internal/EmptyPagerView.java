/*
 * Abstract base layout for a pager's empty state; a subclass shows an image resource, a title and
 * a subtitle through setDetails.
 */
package com.meltetec.android.mcm.pager.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class EmptyPagerView extends LinearLayout {
  public EmptyPagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public abstract void setDetails(int imageResId, String title, String subtitle);
}
