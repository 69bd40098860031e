package com.meltetec.android.mcm.ui.logomanager;

/**
 * These are resource IDs for the logo toggle backgrounds. Refer to them by name, not by value.
 */
public final class R$drawable {
  public static final int logo_action_bg_toggle_black = 0x7f08046a;

  public static final int logo_action_bg_toggle_white = 0x7f08046b;

  private R$drawable() {
  }
}
