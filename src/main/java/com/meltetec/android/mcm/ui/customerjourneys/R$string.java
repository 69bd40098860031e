package com.meltetec.android.mcm.ui.customerjourneys;

/**
 * String IDs for the journey screens. They cover stats customization headers, loading and error
 * messages, start, pause and resume actions, report labels and step-type names. Refer to them by
 * name through getString.
 */
public final class R$string {
  public static final int cjb_customize_stats_header = 0x7f14027a;

  public static final int cjb_customize_stats_replacement_header = 0x7f14027b;

  public static final int cjb_customize_stats_replacement_subheader = 0x7f14027c;

  public static final int cjb_customize_stats_subheader = 0x7f14027d;

  public static final int cjb_details_error_starting_journey = 0x7f14027e;

  public static final int cjb_details_generic_error = 0x7f14027f;

  public static final int cjb_done = 0x7f140280;

  public static final int cjb_invalid_journey_error_body = 0x7f140281;

  public static final int cjb_invalid_journey_error_title = 0x7f140282;

  public static final int cjb_journey_started = 0x7f140283;

  public static final int cjb_loading_title = 0x7f140284;

  public static final int cjb_pause_journey = 0x7f140285;

  public static final int cjb_report_actions_header = 0x7f140286;

  public static final int cjb_report_audience = 0x7f140287;

  public static final int cjb_report_click_rate = 0x7f140288;

  public static final int cjb_report_completions_to_date = 0x7f140289;

  public static final int cjb_report_customize = 0x7f14028a;

  public static final int cjb_report_days_active = 0x7f14028b;

  public static final int cjb_report_drafted_date = 0x7f14028c;

  public static final int cjb_report_generic_error = 0x7f14028d;

  public static final int cjb_report_in_progress = 0x7f14028e;

  public static final int cjb_report_open_rate = 0x7f14028f;

  public static final int cjb_report_performance = 0x7f140290;

  public static final int cjb_report_recipients = 0x7f140291;

  public static final int cjb_report_responses = 0x7f140292;

  public static final int cjb_report_started_date = 0x7f140293;

  public static final int cjb_report_updated_date = 0x7f140294;

  public static final int cjb_resume_journey = 0x7f140295;

  public static final int cjb_start_journey = 0x7f140296;

  /**
   * This block holds the step-type labels. A step type needs its own entry here to be shown by
   * name from this set.
   */
  public static final int cjb_step_type_add_group = 0x7f1402b9;

  public static final int cjb_step_type_add_tag = 0x7f1402ba;

  public static final int cjb_step_type_archive_contact = 0x7f1402bb;

  public static final int cjb_step_type_delete_merge = 0x7f1402bc;

  public static final int cjb_step_type_email = 0x7f1402bd;

  public static final int cjb_step_type_group = 0x7f1402be;

  public static final int cjb_step_type_merge = 0x7f1402bf;

  public static final int cjb_step_type_remove_group = 0x7f1402c0;

  public static final int cjb_step_type_remove_tag = 0x7f1402c1;

  public static final int cjb_step_type_subscribe_contact = 0x7f1402c2;

  public static final int cjb_step_type_survey = 0x7f1402c3;

  public static final int cjb_step_type_tag = 0x7f1402c4;

  public static final int cjb_step_type_unsubscribe_contact = 0x7f1402c5;

  public static final int cjb_step_type_update_merge = 0x7f1402c6;

  /**
   * The private constructor means this class only holds constants.
   */
  private R$string() {
  }
}
