package com.meltetec.android.uicomponents;

/**
 * Layout resource IDs for a LayoutInflater. Each inflate call builds a fresh view tree, so views
 * found in one inflated copy are not shared with another copy of the same layout.
 */
public final class R$layout {
  public static final int accessory_drawable = 2131558429;

  public static final int cell_automation_flow_item = 2131558474;

  public static final int cell_basic_labeled = 2131558475;

  public static final int cell_basic_two_line = 2131558476;

  public static final int cell_homepage_outreach = 2131558478;

  public static final int cell_labeled_header = 2131558479;

  public static final int cell_labeled_icon = 2131558480;

  public static final int cell_outreach = 2131558481;

  public static final int cell_postcard_detail_date = 2131558482;

  public static final int cell_report_detail_header = 2131558483;

  public static final int cell_shortcut = 2131558484;

  public static final int material_spinner = 2131558813;

  public static final int view_divider = 2131559039;

  public static final int view_horizontal_color_picker = 2131559066;

  public static final int view_horizontal_stat = 2131559068;

  public static final int view_link_alt_text_input_view = 2131559085;

  /**
   * view_neapolitan_item and view_neapolitan_toolbar are separate layouts with their own IDs,
   * 2131559091 and 2131559092.
   */
  public static final int view_neapolitan_item = 2131559091;

  public static final int view_neapolitan_toolbar = 2131559092;

  public static final int view_phone_number = 2131559115;

  public static final int view_privacy = 2131559120;

  public static final int view_selectable_button = 2131559135;

  public static final int view_selectable_button_view = 2131559136;

  public static final int view_selectable_color_circle = 2131559137;

  public static final int view_sign_up_navigation = 2131559147;

  public static final int view_time_toggle = 2131559169;

  public static final int view_toggle_text = 2131559170;

  public static final int view_vertical_shadow = 2131559176;

  public static final int view_vertical_stat = 2131559177;

  private R$layout() {}
}
