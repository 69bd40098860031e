package com.meltetec.android.mcm.ui.customerjourneys;

/**
 * Drawable IDs for the journey step action icons. Refer to them by name and resolve them through
 * Resources.
 */
public final class R$drawable {
  public static final int ic_cjb_action_add_contact = 0x7f0801f3;

  public static final int ic_cjb_action_contact = 0x7f0801f4;

  public static final int ic_cjb_action_email = 0x7f0801f5;

  public static final int ic_cjb_action_group = 0x7f0801f6;

  public static final int ic_cjb_action_update_contact = 0x7f0801f7;

  /**
   * The private constructor means this class only holds constants.
   */
  private R$drawable() {
  }
}
