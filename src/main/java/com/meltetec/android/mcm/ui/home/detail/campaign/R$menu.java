package com.meltetec.android.mcm.ui.home.detail.campaign;

/**
 * Menu id constants, inlined into callers at compile time.
 */
public final class R$menu {
  public static final int menu_campaign_detail = 2131689475;

  public static final int menu_template_selector = 2131689504;

  /**
   * Not instantiable.
   */
  private R$menu() {
  }
}
