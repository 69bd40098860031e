package com.meltetec.android.uicomponents;

/**
 * Animation resource IDs; pass them to an animation loader rather than using the number itself.
 */
public final class R$anim {
  public static final int y_rotation = 2130772032;

  private R$anim() {}
}
