package com.meltetec.android.mcm.ui.home.detail.campaign;

/**
 * String id constants. Each is a compile-time int that callers inline, so changing a value needs
 * callers recompiled to take effect.
 */
public final class R$string {
  /**
   * The values are all distinct, so a single switch can tell any two of these ids apart.
   */
  public static final int apply_template = 2132017368;

  public static final int available = 2132017519;

  public static final int bounced = 2132017539;

  public static final int by_location = 2132017551;

  public static final int campaign_detail = 2132017565;

  public static final int campaign_detail_create_date = 2132017577;

  public static final int campaign_detail_edit_preview = 2132017578;

  public static final int campaign_detail_from_email_empty = 2132017581;

  public static final int campaign_detail_from_name_empty = 2132017583;

  public static final int campaign_detail_name_empty = 2132017588;

  public static final int campaign_detail_no_template = 2132017590;

  public static final int campaign_detail_nuni_error_description = 2132017591;

  public static final int campaign_detail_nuni_error_title = 2132017592;

  public static final int campaign_detail_pause = 2132017593;

  public static final int campaign_detail_pause_edit = 2132017594;

  public static final int campaign_detail_preview = 2132017595;

  public static final int campaign_detail_preview_text_empty = 2132017601;

  public static final int campaign_detail_preview_text_empty_non_draft = 2132017602;

  public static final int campaign_detail_recipients_empty_audience = 2132017605;

  public static final int campaign_detail_recipients_list_and_count = 2132017606;

  public static final int campaign_detail_replicate = 2132017607;

  public static final int campaign_detail_resume = 2132017609;

  public static final int campaign_detail_scheduled_send_date = 2132017610;

  public static final int campaign_detail_subject_empty = 2132017615;

  public static final int campaign_detail_title_sent = 2132017617;

  public static final int campaign_detail_unschedule = 2132017618;

  public static final int campaign_detail_unschedule_edit = 2132017619;

  public static final int campaign_url_copy = 2132017678;

  public static final int campaign_url_open = 2132017679;

  public static final int campaign_url_qrcode = 2132017680;

  public static final int campaign_url_share = 2132017681;

  public static final int cancelSendPrompt = 2132017715;

  public static final int cancel_campaign_dialog_primary_cta = 2132017716;

  public static final int cancel_sending_dialog_description = 2132017717;

  public static final int cancel_sending_dialog_secondary_cta = 2132017718;

  public static final int cancel_sending_dialog_title = 2132017719;

  public static final int click_details = 2132017880;

  public static final int created_from = 2132018197;

  public static final int engagement = 2132018362;

  public static final int first_24_hour_performance = 2132018468;

  public static final int hard_bounces = 2132018550;

  public static final int least_clicks_first = 2132019501;

  public static final int least_opens_first = 2132019502;

  public static final int most_clicks_first = 2132019824;

  public static final int most_opens_first = 2132019825;

  public static final int new_subscribers = 2132019949;

  public static final int non_clickers = 2132020224;

  public static final int non_openers = 2132020225;

  public static final int non_purchasers = 2132020226;

  public static final int not_sent = 2132020233;

  public static final int pause_campaign_error = 2132020387;

  public static final int pause_campaign_pausing = 2132020388;

  public static final int pause_campaign_success = 2132020389;

  public static final int previously_used = 2132020484;

  public static final int replicate_campaign_error = 2132020548;

  public static final int replicate_campaign_replicating = 2132020549;

  public static final int replicate_campaign_success = 2132020550;

  public static final int report_abuse_empty_subtitle = 2132020554;

  public static final int report_abuse_empty_title = 2132020555;

  public static final int report_bounces_empty_subtitle = 2132020561;

  public static final int report_bounces_empty_title = 2132020562;

  public static final int report_clicks_empty_subtitle = 2132020565;

  public static final int report_clicks_empty_title = 2132020566;

  public static final int report_opens_empty_subtitle = 2132020610;

  public static final int report_opens_empty_title = 2132020611;

  public static final int report_recipients_empty_subtitle = 2132020615;

  public static final int report_recipients_empty_title = 2132020616;

  public static final int report_unsubs_empty_subtitle = 2132020632;

  public static final int report_unsubs_empty_title = 2132020633;

  public static final int resend_nonpurchasers_body = 2132020662;

  public static final int resume_campaign_error = 2132020668;

  public static final int resume_campaign_resuming = 2132020669;

  public static final int resume_campaign_success = 2132020670;

  public static final int saved_templates_select_header = 2132020694;

  /**
   * Names ending in _format point to strings that callers fill in with arguments. The argument
   * count and types must match the string resource, or formatting fails at run time.
   */
  public static final int sent_format = 2132020775;

  public static final int shortcut_used = 2132020834;

  public static final int shortcuts = 2132020835;

  public static final int soft_bounces = 2132020980;

  public static final int successful_cancellation_message = 2132021087;

  public static final int template_selection_button_select = 2132021174;

  public static final int template_selection_error_creating_campaign = 2132021175;

  public static final int template_selection_error_loading_templates = 2132021176;

  public static final int template_selection_preview_tooltip = 2132021179;

  public static final int template_selection_progress = 2132021180;

  public static final int template_selection_web_preview = 2132021181;

  public static final int test_email_audience_limit_error_message = 2132021196;

  public static final int test_email_audience_limit_error_positive = 2132021197;

  public static final int test_email_daily_limit_dialog_title = 2132021198;

  public static final int test_email_daily_limit_error_message = 2132021199;

  public static final int test_email_error = 2132021200;

  public static final int test_email_error_dialog_title = 2132021201;

  public static final int test_email_invalid = 2132021202;

  public static final int test_email_success = 2132021206;

  public static final int test_email_verify_domain_error_message = 2132021208;

  public static final int test_email_verify_domain_error_negative = 2132021209;

  public static final int test_email_verify_domain_error_positive = 2132021210;

  public static final int total_opens = 2132021245;

  public static final int unknown = 2132021314;

  public static final int unschedule_campaign_error = 2132021318;

  public static final int unschedule_campaign_success = 2132021319;

  public static final int unschedule_campaign_unscheduling = 2132021320;

  public static final int unsub_reason_format = 2132021322;

  public static final int unsuccessful_cancellation_message = 2132021329;

  public static final int update_campaign_error_message = 2132021334;

  public static final int update_campaign_updating_message = 2132021337;

  /**
   * Private constructor: the class only holds constants and is never created.
   */
  private R$string() {
  }
}
