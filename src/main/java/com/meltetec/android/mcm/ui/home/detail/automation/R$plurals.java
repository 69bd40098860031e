package com.meltetec.android.mcm.ui.home.detail.automation;

/**
 * Quantity string resource IDs. The text is chosen by a count at lookup time.
 */
public final class R$plurals {
  public static final int delay_type_day=2131886090;

  public static final int delay_type_hour=2131886091;

  public static final int delay_type_week=2131886092;

  private R$plurals() {
  }
}
