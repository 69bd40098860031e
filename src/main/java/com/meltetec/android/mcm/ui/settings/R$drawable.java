package com.meltetec.android.mcm.ui.settings;

/**
 * Drawable resource IDs for this module. The numbers must match the app's resource table, so never
 * edit them by hand.
 */
public final class R$drawable {
  public static final int boolean_icon = 2131230882;

  public static final int ic_notification_resurrection = 2131231524;

  public static final int integer_icon = 2131231843;

  public static final int object_icon = 2131231985;

  public static final int string_icon = 2131232075;

  /**
   * Private so this holder of constants is never instantiated.
   */
  private R$drawable() {
  }
}
