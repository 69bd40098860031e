package com.meltetec.android.mcm.ui.logomanager;

/**
 * This is the layout resource ID for the logo manager fragment. Reference it by name only.
 */
public final class R$layout {
  public static final int fragment_logo_manager = 0x7f0d00f7;

  private R$layout() {
  }
}
