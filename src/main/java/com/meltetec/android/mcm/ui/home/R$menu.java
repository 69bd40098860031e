package com.meltetec.android.mcm.ui.home;

/**
 * Menu resource IDs. Each value carries the 0x7f0f prefix, e.g. 0x7f0f000d.
 */
public final class R$menu {
  public static final int menu_explore = 0x7f0f000d;

  public static final int menu_qrcode = 0x7f0f0017;

  public static final int menu_suggested_content = 0x7f0f001d;

  private R$menu() {
  }
}
