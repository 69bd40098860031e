package com.meltetec.android.uicomponents.compose;

/**
 * Drawable resource ids. Each value must match the compiled resource table, or the name points at
 * another resource.
 */
public final class R$drawable {
  public static final int ic_edit2 = 2131231301;
  public static final int ic_image_add = 2131231421;
  public static final int ic_mcds_globe_spindle = 2131231483;
  public static final int ic_mcds_logo = 2131231484;
  public static final int ic_mcds_union = 2131231485;
  public static final int ic_preview = 2131231607;

  public static final int ic_subscriber_add = 2131231720;
  public static final int illo_error_state_general = 2131231819;
  public static final int illo_notification_bell = 2131231830;

  /**
   * No instances; only the constants are used.
   */
  private R$drawable() {
  }
}
