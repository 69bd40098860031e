package com.meltetec.android.uicomponents;

/**
 * Drawable resource IDs. Every field is a plain int, so the compiler cannot tell a drawable ID
 * from a color, string or layout ID. A mix-up only shows at the runtime resource lookup.
 */
public final class R$drawable {
  public static final int action_background = 2131230853;

  public static final int action_background_white = 2131230854;

  public static final int anomalous_list_item = 2131230856;

  public static final int arrow_right = 2131230857;

  public static final int background_list_item = 2131230872;

  public static final int editor_fab_background = 2131230967;

  public static final int extended_fab = 2131230970;

  public static final int ic_add_blocks = 2131230998;

  public static final int ic_add_tag = 2131231003;

  public static final int ic_anomaly = 2131231010;

  public static final int ic_cash_app = 2131231118;

  public static final int ic_chevron_thick = 2131231190;

  public static final int ic_clear = 2131231224;

  public static final int ic_collapsed = 2131231253;

  public static final int ic_delete = 2131231270;

  public static final int ic_delete_circle = 2131231272;

  public static final int ic_demo_move = 2131231276;

  public static final int ic_desktop = 2131231277;

  public static final int ic_detail_circle = 2131231279;

  public static final int ic_disclosure = 2131231281;

  public static final int ic_down_btn = 2131231293;

  public static final int ic_drag_indicator_24 = 2131231296;

  public static final int ic_duplicate = 2131231299;

  public static final int ic_edit_neapolitan = 2131231303;

  /**
   * The nine ic_editor_add_block_ IDs are consecutive, 2131231304 to 2131231312, but that spacing
   * is nothing to compute with. Reference each field by name.
   */
  public static final int ic_editor_add_block_button = 2131231304;

  public static final int ic_editor_add_block_divider = 2131231305;

  public static final int ic_editor_add_block_heading = 2131231306;

  public static final int ic_editor_add_block_image = 2131231307;

  public static final int ic_editor_add_block_logo = 2131231308;

  public static final int ic_editor_add_block_paragraph = 2131231309;

  public static final int ic_editor_add_block_social = 2131231310;

  public static final int ic_editor_add_block_spacer = 2131231311;

  public static final int ic_editor_add_block_video = 2131231312;

  public static final int ic_expanded = 2131231356;

  public static final int ic_facebook = 2131231359;

  /**
   * Separate from ic_facebook: a different resource with its own ID, 2131231362 against
   * 2131231359.
   */
  public static final int ic_facebook_icon = 2131231362;

  public static final int ic_fill = 2131231368;

  public static final int ic_fit = 2131231374;

  public static final int ic_image = 2131231420;

  public static final int ic_info = 2131231425;

  public static final int ic_instagram_dark = 2131231428;

  public static final int ic_mobile = 2131231496;

  public static final int ic_newsletter = 2131231516;

  /**
   * Each ic_nuni_ entry is its own drawable. The shared prefix groups names only, and nothing here
   * walks them by number.
   */
  public static final int ic_nuni_background_color = 2131231525;

  public static final int ic_nuni_font = 2131231527;

  public static final int ic_nuni_font_h1 = 2131231528;

  public static final int ic_nuni_font_h2 = 2131231529;

  public static final int ic_nuni_font_h3 = 2131231530;

  public static final int ic_nuni_font_h4 = 2131231531;

  public static final int ic_nuni_font_paragraph = 2131231532;

  public static final int ic_nuni_list_bullet = 2131231534;

  public static final int ic_nuni_list_number = 2131231535;

  public static final int ic_nuni_merge_tags = 2131231536;

  public static final int ic_nuni_text_color = 2131231538;

  public static final int ic_nuni_text_size = 2131231539;

  public static final int ic_paypal = 2131231572;

  public static final int ic_replicate_circle = 2131231628;

  public static final int ic_reports_circle = 2131231633;

  public static final int ic_share_report = 2131231680;

  public static final int ic_spotify = 2131231704;

  public static final int ic_subscribe = 2131231719;

  public static final int ic_threads = 2131231741;

  public static final int ic_tile = 2131231749;

  public static final int ic_twitch = 2131231761;

  public static final int ic_twitter = 2131231762;

  public static final int ic_up_btn = 2131231774;

  public static final int ic_up_disclosure = 2131231775;

  public static final int ic_venmo = 2131231785;

  public static final int ic_website = 2131231799;

  public static final int ic_youtube = 2131231800;

  public static final int illo_forced_upgrade = 2131231821;

  public static final int messaging_background = 2131231897;

  public static final int touch_and_hold_background_negative = 2131232091;

  /**
   * Private constructor keeps this a constants-only class.
   */
  private R$drawable() {}
}
