package com.meltetec.android.mcm.ui.home.detail.automation;

/**
 * String resource IDs. As in the other R classes, each value is a compile-time constant copied
 * into the classes that use it. It must match the built resources, and editing it here changes
 * only code compiled afterwards.
 */
public final class R$string {
  public static final int automation_detail_audience_name_label=2132017475;

  public static final int automation_detail_email_label=2132017476;

  public static final int automation_detail_error=2132017477;

  public static final int automation_detail_flow_item_start_date=2132017482;

  public static final int automation_detail_flow_item_start_date_empty=2132017483;

  public static final int automation_detail_title=2132017485;

  public static final int automation_detail_workflow_type_label=2132017486;

  public static final int automation_email_detail_audience_deleted=2132017487;

  public static final int automation_email_detail_create_date=2132017488;

  public static final int automation_email_detail_delay_dialog_title=2132017490;

  public static final int automation_email_detail_metadata_empty=2132017494;

  public static final int automation_email_detail_neapolitan_failure=2132017496;

  public static final int automation_email_detail_pause=2132017497;

  public static final int automation_email_detail_pause_error=2132017498;

  public static final int automation_email_detail_pause_success=2132017499;

  public static final int automation_email_detail_pausing=2132017500;

  public static final int automation_email_detail_recipients=2132017504;

  public static final int automation_email_detail_resume=2132017505;

  public static final int automation_email_detail_resume_error=2132017506;

  public static final int automation_email_detail_resume_success=2132017507;

  public static final int automation_email_detail_resuming=2132017508;

  public static final int automation_email_detail_retry=2132017509;

  public static final int automation_email_detail_store=2132017512;

  public static final int automation_email_detail_store_deleted=2132017513;

  public static final int automation_email_detail_title=2132017515;

  public static final int automation_email_detail_untitled=2132017516;

  public static final int automation_email_detail_update_delay_success=2132017517;

  /**
   * Not instantiable; the class only holds constants.
   */
  private R$string() {
  }
}
