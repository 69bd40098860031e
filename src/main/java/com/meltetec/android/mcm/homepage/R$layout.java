package com.meltetec.android.mcm.homepage;

/**
 * Layout resource IDs used to inflate this package's fragments and list items. Like the other
 * constants here, callers inline them at compile time.
 */
public final class R$layout {
  public static final int fragment_completed_campaigns = 2131558594;

  public static final int fragment_homepage = 2131558629;

  public static final int fragment_homepage_activity = 2131558630;

  public static final int fragment_homepage_activity_detail = 2131558631;

  public static final int fragment_homepage_paging = 2131558632;

  public static final int fragment_ongoing_campaigns = 2131558659;

  public static final int view_homepage_activity_detail_item = 2131559064;

  public static final int view_homepage_activity_item = 2131559065;

  private R$layout() {}
}
