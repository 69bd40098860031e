package com.meltetec.android.mcm.ui.home.detail.list;

/**
 * View ids for the audience list screens. Refer to them by name only, since the numbers must match
 * the packaged resources.
 */
public final class R$id {
  public static final int add_audience_item = 2131362136;

  public static final int audience_info_item = 2131362262;

  public static final int create_audience_button = 2131362767;

  public static final int learnTagsButton = 2131363596;

  public static final int pagingRecyclerLayout = 2131364158;

  public static final int roadblock_description = 2131364550;

  public static final int roadblock_image = 2131364551;

  public static final int roadblock_title = 2131364552;

  public static final int subtitleTextView = 2131364976;

  public static final int titleTextView = 2131365200;

  public static final int toolbar = 2131365231;

  private R$id() {
  }
}
