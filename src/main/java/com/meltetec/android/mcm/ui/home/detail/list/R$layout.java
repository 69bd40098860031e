package com.meltetec.android.mcm.ui.home.detail.list;

/**
 * Layout ids for the audience settings screens. Use the names, not the numbers.
 */
public final class R$layout {
  public static final int audience_settings_header = 2131558455;

  public static final int fragment_audience_settings = 2131558570;

  public static final int fragment_audience_settings_roadblock = 2131558571;

  private R$layout() {
  }
}
