package com.meltetec.android.mcm.ui.home.detail.campaign;

/**
 * Layout id constants, inlined into callers at compile time like the other constant classes here.
 */
public final class R$layout {
  public static final int dialog_test_email = 2131558547;

  public static final int fragment_campaign_detail = 2131558578;

  public static final int fragment_report_clicks_detail_paging = 2131558682;

  public static final int fragment_report_clicks_paging = 2131558683;

  public static final int fragment_report_detail_ecomm = 2131558684;

  public static final int fragment_resend_campaign = 2131558688;

  public static final int fragment_template_selector = 2131558725;

  /**
   * Not instantiable.
   */
  private R$layout() {
  }
}
