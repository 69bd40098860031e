package com.meltetec.android.mcm.ui.home;

/**
 * Drawable resource IDs. Every value here shares the 0x7f08 prefix, e.g. 0x7f0802c0.
 */
public final class R$drawable {
  public static final int ic_inbox_thread = 0x7f0802c0;

  public static final int ic_like_filled_pressable = 0x7f0802e3;

  public static final int ic_like_unfilled_pressable = 0x7f0802e5;

  public static final int ic_save_filled_pressable = 0x7f08039f;

  public static final int ic_save_unfilled_pressable = 0x7f0803a1;

  private R$drawable() {
  }
}
