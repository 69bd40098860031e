package com.meltetec.android.mcm.ui.settings;

/**
 * Layout resource IDs, one for each inflatable layout in this module. Values must match the
 * resource table exactly.
 */
public final class R$layout {
  public static final int cell_feature_flag = 2131558477;

  public static final int fragment_app_appearance = 2131558565;

  public static final int fragment_app_privacy = 2131558566;

  public static final int fragment_edit_flag_dialog = 2131558613;

  public static final int fragment_feature_flags = 2131558618;

  public static final int fragment_licenses = 2131558644;

  public static final int fragment_notification_resurrection = 2131558656;

  public static final int fragment_notification_settings = 2131558657;

  public static final int fragment_settings = 2131558699;

  public static final int view_licenses_item = 2131559084;

  public static final int view_notification_dropdown_item = 2131559098;

  public static final int view_notification_settings_header = 2131559099;

  public static final int view_notification_switch_item = 2131559100;

  public static final int view_settings_account_info = 2131559141;

  public static final int view_settings_copyable = 2131559142;

  public static final int view_settings_footer = 2131559143;

  public static final int view_settings_item = 2131559144;

  public static final int view_settings_section_header = 2131559145;

  public static final int view_settings_version_number = 2131559146;

  public static final int view_switch_account_item = 2131559160;

  /**
   * Private so this holder of constants is never instantiated.
   */
  private R$layout() {
  }
}
