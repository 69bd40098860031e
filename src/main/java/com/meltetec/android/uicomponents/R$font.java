package com.meltetec.android.uicomponents;

/**
 * Font resource IDs, turned into typefaces by a resource lookup at runtime.
 */
public final class R$font {
  public static final int means_app_light = 2131296261;

  public static final int roboto_medium = 2131296262;

  public static final int roboto_regular = 2131296263;

  private R$font() {}
}
