package com.meltetec.android.mcm.ui.home;

/**
 * Layout resource IDs, all sharing the 0x7f0d prefix. As compile-time constants they are inlined
 * into callers, so a changed value needs those callers rebuilt.
 */
public final class R$layout {
  public static final int fragment_audience_list = 0x7f0d00a8;

  public static final int fragment_audience_overview = 0x7f0d00a9;

  public static final int fragment_explore = 0x7f0d00d9;

  public static final int fragment_home_reports = 0x7f0d00e3;

  public static final int fragment_home_search = 0x7f0d00e4;

  public static final int fragment_qr_code = 0x7f0d0115;

  public static final int fragment_quick_actions_bottom_sheet = 0x7f0d0116;

  public static final int fragment_saved_suggested_content = 0x7f0d0121;

  public static final int fragment_suggested_content_detail = 0x7f0d013f;

  public static final int list_item_audience_list_header = 0x7f0d0161;

  public static final int list_item_reports_header = 0x7f0d0173;

  public static final int list_item_suggested_content_header = 0x7f0d0177;

  public static final int list_item_suggested_content_hero = 0x7f0d0178;

  public static final int list_item_suggested_content_normal = 0x7f0d0179;

  /**
   * The private constructor prevents instances.
   */
  private R$layout() {
  }
}
