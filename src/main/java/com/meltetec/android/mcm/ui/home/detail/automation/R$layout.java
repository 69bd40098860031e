package com.meltetec.android.mcm.ui.home.detail.automation;

/**
 * Layout resource IDs. These are compile-time constants copied into every class that reads them.
 */
public final class R$layout {
  public static final int dialog_set_automation_delay=2131558545;

  public static final int fragment_automation_detail=2131558574;

  public static final int fragment_automation_email_detail=2131558575;

  public static final int view_automation_detail_header=2131559021;

  public static final int view_automation_detail_stats=2131559022;

  private R$layout() {
  }
}
