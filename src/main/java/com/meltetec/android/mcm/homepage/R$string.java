package com.meltetec.android.mcm.homepage;

/**
 * String resource IDs, not text. Resolve them through Context or Resources. An int passed where
 * text is expected shows the number instead of the string.
 */
public final class R$string {
  public static final int active = 2132017187;

  public static final int active_empty_state_description = 2132017188;

  public static final int active_empty_state_header = 2132017189;

  /**
   * Although the name says plural, this field is a string resource, so it is read as a single
   * string and not through getQuantityString.
   */
  public static final int activity_email_address_string_plural = 2132017191;

  public static final int activity_email_title_contacts = 2132017193;

  public static final int add_a_contact = 2132017248;

  /**
   * The carousel IDs are not one unbroken run. 2132017744 jumps to 2132017747, and 2132017750
   * jumps to 2132017753. Code must not step through them as a numeric range.
   */
  public static final int carousel_add_socials_to_draft = 2132017725;

  public static final int carousel_anomaly_detection_body = 2132017726;

  public static final int carousel_anomaly_detection_title = 2132017727;

  public static final int carousel_audience_improvement_body = 2132017728;

  public static final int carousel_audience_improvements_title = 2132017729;

  public static final int carousel_cjb_reports_body = 2132017730;

  public static final int carousel_cjb_reports_title = 2132017731;

  public static final int carousel_content_studio_body = 2132017732;

  public static final int carousel_content_studio_title = 2132017733;

  public static final int carousel_custom_home_screen_body = 2132017734;

  public static final int carousel_custom_home_screen_cta = 2132017735;

  public static final int carousel_custom_home_screen_title = 2132017736;

  public static final int carousel_file_import_body = 2132017737;

  public static final int carousel_file_import_title = 2132017738;

  public static final int carousel_inbox_sms_body = 2132017739;

  public static final int carousel_inbox_sms_title = 2132017740;

  public static final int carousel_learn_more = 2132017741;

  public static final int carousel_localization_body = 2132017742;

  public static final int carousel_localization_title = 2132017743;

  public static final int carousel_new = 2132017744;

  public static final int carousel_non_purchasers_body = 2132017747;

  public static final int carousel_non_purchasers_title = 2132017748;

  public static final int carousel_one_click_survey_body = 2132017749;

  public static final int carousel_one_click_survey_title = 2132017750;

  public static final int carousel_report_shortcuts_body = 2132017753;

  public static final int carousel_report_shortcuts_title = 2132017754;

  public static final int carousel_reporting_improvements_body = 2132017755;

  public static final int carousel_reporting_improvements_title = 2132017756;

  public static final int carousel_sms_reports_body = 2132017757;

  public static final int carousel_sms_reports_title = 2132017758;

  public static final int carousel_social_follow_body = 2132017759;

  public static final int carousel_social_follow_title = 2132017760;

  public static final int carousel_take_a_look = 2132017761;

  public static final int carousel_tip = 2132017762;

  public static final int carousel_title = 2132017763;

  public static final int carousel_try_it_out = 2132017764;

  public static final int carousel_update = 2132017765;

  public static final int completed = 2132017914;

  public static final int create_an_audience = 2132018172;

  public static final int customize_bottomsheet_header = 2132018211;

  public static final int customize_button = 2132018212;

  public static final int customize_button_save = 2132018213;

  public static final int customize_popup_description = 2132018214;

  public static final int customize_section_ongoing = 2132018215;

  public static final int customize_section_recently_completed = 2132018216;

  public static final int customize_section_summary = 2132018217;

  public static final int customize_section_tools_for_you = 2132018218;

  public static final int dialog_account_under_maintenance_button = 2132018256;

  /**
   * Each metric label has its own ID, separate from the tooltip_* IDs below. Showing a tooltip
   * needs the tooltip ID, not the metric one.
   */
  public static final int metric_average_click_rate = 2132019801;

  public static final int metric_average_open_rate = 2132019802;

  public static final int metric_campaign_revenue = 2132019803;

  public static final int metric_new_orders = 2132019804;

  public static final int metric_new_subscribers = 2132019805;

  public static final int metric_total_campaign_revenue = 2132019806;

  public static final int metric_unsubscribes = 2132019807;

  /**
   * Restricted-role messages come in title and description pairs for audiences and for contacts.
   * Pick both from the same pair so heading and body agree.
   */
  public static final int no_audience_restricted_role_description_audiences = 2132020205;

  public static final int no_audience_restricted_role_description_contacts = 2132020206;

  public static final int no_audience_restricted_role_title_audiences = 2132020207;

  public static final int no_audience_restricted_role_title_contacts = 2132020208;

  public static final int no_audiences_description = 2132020209;

  public static final int no_campaigns_button_text = 2132020211;

  public static final int no_campaigns_description = 2132020212;

  public static final int no_campaigns_restricted_role_description = 2132020213;

  public static final int no_campaigns_restricted_role_title = 2132020214;

  public static final int no_campaigns_title = 2132020215;

  public static final int no_contacts_description = 2132020217;

  public static final int no_contacts_title = 2132020218;

  public static final int no_lists_title = 2132020219;

  public static final int ongoing = 2132020309;

  public static final int paused = 2132020390;

  public static final int paused_empty_state_description = 2132020391;

  public static final int paused_empty_state_header = 2132020392;

  public static final int subscriber_detail_unavailable = 2132021053;

  public static final int subscribers_tooltip_body = 2132021062;

  public static final int subscribers_tooltip_title = 2132021063;

  public static final int tooltip_click_rate = 2132021235;

  public static final int tooltip_open_rate = 2132021241;

  public static final int tooltip_revenue = 2132021242;

  /**
   * Private constructor, so this constants-only class is never instantiated.
   */
  private R$string() {}
}
