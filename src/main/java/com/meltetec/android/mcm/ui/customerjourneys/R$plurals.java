package com.meltetec.android.mcm.ui.customerjourneys;

/**
 * Plural ID for the in-progress count. Resolve it with getQuantityString so the count picks the
 * right form.
 */
public final class R$plurals {
  public static final int cjb_people_in_progress = 0x7f120003;

  /**
   * The private constructor means this class only holds constants.
   */
  private R$plurals() {
  }
}
