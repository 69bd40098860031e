package com.meltetec.android.mcm.ui.home.detail.automation;

/**
 * Menu resource ID, a compile-time constant copied wherever it is read.
 */
public final class R$menu {
  public static final int menu_automation_email_detail=2131689474;

  private R$menu() {
  }
}
