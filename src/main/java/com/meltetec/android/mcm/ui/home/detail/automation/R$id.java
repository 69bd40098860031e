package com.meltetec.android.mcm.ui.home.detail.automation;

/**
 * Resource ID constants. Each is a compile-time constant, so the compiler copies its value into
 * every class that reads it. An edit here reaches only code compiled afterwards, and the values
 * must stay in step with the packaged resources.
 */
public final class R$id {
  public static final int actionDivider=2131361892;

  public static final int appBar=2131362225;

  public static final int audienceItem=2131362252;

  public static final int automation_detail_header=2131362300;

  public static final int automation_detail_recycler=2131362301;

  public static final int automation_detail_stats_one_line_text=2131362302;

  public static final int automation_detail_swipe_refresh=2131362303;

  public static final int automation_detail_toolbar=2131362304;

  public static final int automation_email_detail_refresh=2131362305;

  public static final int automation_pause_or_resume_button=2131362306;

  public static final int bottomSheet=2131362388;

  public static final int campaignPreviewProgress=2131362480;

  public static final int campaignPreviewScrim=2131362481;

  public static final int campaignPreviewWebView=2131362482;

  public static final int createdDateText=2131362778;

  public static final int delayEditText=2131362810;

  public static final int delayOptionsSpinner=2131362811;

  public static final int detailContainer=2131362843;

  public static final int detailProgress=2131362845;

  public static final int enableDelaySwitch=2131363027;

  public static final int fromAddressItem=2131363222;

  public static final int fromNameItem=2131363224;

  public static final int immediateTextView=2131363412;

  public static final int logoItem=2131363720;

  public static final int nameItem=2131363908;

  public static final int pauseItem=2131364193;

  public static final int previewButton=2131364323;

  public static final int previewErrorContainer=2131364326;

  public static final int rangeError=2131364414;

  public static final int resumeItem=2131364536;

  public static final int sendFab=2131364731;

  public static final int sendProgress=2131364736;

  public static final int showDetailsButton=2131364768;

  public static final int subjectItem=2131364930;

  public static final int tableCell_ADS=2131365031;

  public static final int toolbar=2131365231;

  public static final int triggerItem=2131365312;

  /**
   * Not instantiable; the class only holds constants.
   */
  private R$id() {
  }
}
