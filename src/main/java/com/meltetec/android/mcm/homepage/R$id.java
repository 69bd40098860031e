package com.meltetec.android.mcm.homepage;

/**
 * View IDs for this package's layouts. Every field is static final int, so javac copies the value
 * into each caller, and a changed ID only takes effect once those callers are recompiled.
 */
public final class R$id {
  public static final int activityButton = 2131362097;

  public static final int activityButtonDivider = 2131362098;

  /**
   * appBarLayout and app_bar_layout are two distinct IDs. A lookup with one will not find a view
   * declared with the other.
   */
  public static final int appBarLayout = 2131362226;

  public static final int app_bar_layout = 2131362231;

  public static final int collapsingToolbar = 2131362598;

  public static final int constraintLayout = 2131362649;

  public static final int customize_compose_view = 2131362796;

  public static final int emptyState = 2131363012;

  public static final int errantStateView = 2131363041;

  public static final int errorState = 2131363054;

  public static final int excludeMppOpensSwitch = 2131363068;

  public static final int excludeMppOpensText = 2131363069;

  public static final int excludeMppOpensUnderline = 2131363070;

  public static final int home_carousel = 2131363330;

  public static final int homepage_activity_click_container = 2131363335;

  public static final int homepage_activity_header = 2131363336;

  public static final int homepage_activity_header_divider = 2131363337;

  public static final int homepage_activity_icon = 2131363338;

  public static final int homepage_activity_subtitle = 2131363339;

  public static final int homepage_activity_title = 2131363340;

  public static final int largeHeaderCompletedCampaigns = 2131363561;

  public static final int largeHeaderOngoingCampaigns = 2131363562;

  /**
   * layoutSection_0 to layoutSection_3 happen to be consecutive, 2131363583 to 2131363586. Refer
   * to each by name rather than deriving one from another by arithmetic.
   */
  public static final int layoutSection_0 = 2131363583;

  public static final int layoutSection_1 = 2131363584;

  public static final int layoutSection_2 = 2131363585;

  public static final int layoutSection_3 = 2131363586;

  public static final int newTotalStatContactsUnderline = 2131363956;

  public static final int newTotalStatsContacts = 2131363957;

  public static final int newTotalStatsContactsContainer = 2131363958;

  public static final int ongoingView = 2131364031;

  public static final int ongoing_linear_layout = 2131364032;

  public static final int paging_recycler_layout = 2131364166;

  public static final int quickActionsView = 2131364408;

  public static final int recentView = 2131364427;

  /**
   * This ID is separate from errantStateView, so each errant-state view is found only by its own
   * ID.
   */
  public static final int recently_completed_errant_state_view = 2131364439;

  public static final int recently_completed_errant_state_view_divider = 2131364440;

  public static final int recently_completed_linear_layout = 2131364441;

  public static final int recyclerView = 2131364449;

  public static final int refreshLayout = 2131364457;

  public static final int scrollview = 2131364620;

  public static final int statsView = 2131364901;

  public static final int summaryDivider = 2131364988;

  public static final int summaryTitle = 2131364989;

  public static final int summaryTitleCell = 2131364990;

  public static final int surveyCell = 2131364993;

  public static final int surveyCellComposeView = 2131364994;

  public static final int swipeRefresh = 2131365007;

  public static final int tab_layout = 2131365029;

  public static final int timeToggleView = 2131365172;

  public static final int toolbar = 2131365231;

  public static final int totalStat2Underline = 2131365285;

  public static final int totalStatEcomm = 2131365286;

  public static final int totalStatEcommData = 2131365287;

  public static final int totalStatEcommLabel = 2131365288;

  public static final int variableStatsGrid = 2131365501;

  public static final int view_all_completed_button = 2131365558;

  public static final int view_all_ongoing_button = 2131365559;

  public static final int view_pager = 2131365571;

  /**
   * Private constructor, so this holder of constants is never instantiated.
   */
  private R$id() {}
}
