package com.meltetec.android.uicomponents;

/**
 * Menu resource ID, expanded into menu items by a MenuInflater at runtime.
 */
public final class R$menu {
  public static final int homepage_outreach_cell_overflow_menu = 2131689472;

  private R$menu() {}
}
