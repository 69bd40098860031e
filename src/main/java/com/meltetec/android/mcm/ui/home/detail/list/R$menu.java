package com.meltetec.android.mcm.ui.home.detail.list;

/**
 * Menu id for audience settings. Use the name, not the number.
 */
public final class R$menu {
  public static final int menu_audience_settings = 2131689473;

  private R$menu() {
  }
}
