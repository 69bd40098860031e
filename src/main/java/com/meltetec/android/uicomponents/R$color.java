package com.meltetec.android.uicomponents;

/**
 * Color resource IDs. Each field is a compile-time constant, so Java copies its value into every
 * class that reads it. A class built against an older value keeps that number until it is
 * recompiled.
 */
public final class R$color {
  /**
   * These are IDs, not ARGB colors. Passing apple straight to a setColor call would draw the color
   * 2131099693, not the resource, so resolve it through Resources first.
   */
  public static final int apple = 2131099693;

  public static final int apricot = 2131099694;

  public static final int bar_graph_background_color = 2131099700;

  public static final int bar_graph_fill_color = 2131099701;

  public static final int beta_badge_background_color = 2131099704;

  public static final int button_primary_text_colors = 2131099729;

  public static final int cavendish = 2131099737;

  public static final int cc_order_color = 2131099739;

  public static final int cc_uploaded_color = 2131099740;

  public static final int coconut = 2131099741;

  public static final int cornflower = 2131099764;

  public static final int cucumber = 2131099765;

  public static final int dark_blueberry = 2131099768;

  public static final int destructive_action_color = 2131099814;

  public static final int disabled = 2131099821;

  public static final int divider_light_color = 2131099822;

  public static final int dropdown_selection_background = 2131099824;

  public static final int error_badge_background_color = 2131099827;

  public static final int error_color = 2131099828;

  public static final int error_text = 2131099831;

  public static final int icon_descriptive_color = 2131099849;

  public static final int icon_light_color = 2131099850;

  public static final int jasmine = 2131099943;

  public static final int kale1 = 2131099944;

  public static final int kale1_a20 = 2131099945;

  public static final int kale1_a50 = 2131099946;

  public static final int licorice = 2131099951;

  public static final int lime = 2131099956;

  public static final int line_graph_alternate_1 = 2131099957;

  public static final int line_graph_axis_color = 2131099958;

  public static final int line_graph_default_line_color = 2131099959;

  public static final int line_graph_grid_color = 2131099960;

  public static final int mustard = 2131100658;

  public static final int nav_bar_color = 2131100659;

  public static final int neutral_badge_background_color = 2131100660;

  public static final int new_badge_background_color = 2131100661;

  public static final int ongoing_badge_background_color = 2131100683;

  public static final int overlay_color_end = 2131100687;

  public static final int overlay_color_start = 2131100688;

  public static final int parsnip1 = 2131100690;

  public static final int peppercorn = 2131100692;

  public static final int peppercorn_a15 = 2131100694;

  public static final int peppercorn_a30 = 2131100695;

  public static final int peppercorn_a65 = 2131100697;

  public static final int primary_action_color = 2131100726;

  public static final int primary_color = 2131100733;

  public static final int primary_disabled_action_color = 2131100736;

  public static final int primary_text = 2131100741;

  public static final int pro_badge_background_color = 2131100746;

  public static final int pumpkin1 = 2131100747;

  public static final int radish = 2131101106;

  public static final int raspberry = 2131101107;

  public static final int sapphire = 2131101111;

  public static final int secondary_disabled = 2131101115;

  public static final int secondary_text = 2131101117;

  public static final int snack_detail = 2131101122;

  public static final int squash = 2131101123;

  public static final int stack_highlight_color = 2131101124;

  public static final int status_bar_color = 2131101125;

  public static final int success_badge_background_color = 2131101126;

  public static final int success_color = 2131101127;

  public static final int teal = 2131101134;

  public static final int toolbar_nav_background_color = 2131101149;

  public static final int toolbar_with_selection_color = 2131101151;

  public static final int toolbar_without_selection_color = 2131101152;

  public static final int tooltip_background = 2131101153;

  /**
   * transparent is an ID like the rest and its value is nonzero, so it cannot stand in for a
   * literal 0 color.
   */
  public static final int transparent = 2131101157;

  public static final int tuna = 2131101159;

  public static final int update_color = 2131101189;

  public static final int vip_badge_background_color = 2131101192;

  public static final int warning_badge_background_color = 2131101193;

  public static final int warning_color = 2131101194;

  public static final int watermelon = 2131101195;

  public static final int white = 2131101196;

  public static final int white_primary_text = 2131101201;

  public static final int window_background_grey = 2131101204;

  public static final int window_background_white = 2131101205;

  public static final int winner_badge_background_color = 2131101206;

  public static final int yam = 2131101207;

  /**
   * Private constructor: the class only groups constants and has no instances.
   */
  private R$color() {}
}
