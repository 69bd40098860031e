package com.meltetec.android.mcm.ui.home;

/**
 * View ID constants. All share the 0x7f0a prefix, and the values rise with name order in this
 * file.
 */
public final class R$id {
  /**
   * Each field is a static final int compile-time constant, so referencing classes inline the
   * number. Changing a value here without rebuilding those classes leaves them holding the old ID.
   */
  public static final int addContactButton = 0x7f0a014d;

  public static final int addManuallyCell = 0x7f0a0153;

  public static final int appBar = 0x7f0a01b1;

  public static final int audienceButton = 0x7f0a01c7;

  public static final int audienceGrowthChart = 0x7f0a01cb;

  public static final int audienceName = 0x7f0a01ce;

  public static final int audienceSettingsIcon = 0x7f0a01d3;

  public static final int cleaned = 0x7f0a0302;

  public static final int clicksBar = 0x7f0a0309;

  public static final int collapse = 0x7f0a0323;

  public static final int collapsingToolbarLayout = 0x7f0a0327;

  public static final int contactsHeader = 0x7f0a0376;

  public static final int contactsInfo = 0x7f0a0377;

  public static final int contactsTitle = 0x7f0a0379;

  public static final int container = 0x7f0a037d;

  public static final int contentStudioCell = 0x7f0a0396;

  public static final int createAudienceCell = 0x7f0a03c7;

  public static final int createAudienceDivider = 0x7f0a03c8;

  public static final int description = 0x7f0a040c;

  public static final int dividerEmailCell = 0x7f0a0455;

  public static final int dividerFileImport = 0x7f0a0457;

  public static final int dividerLandingPage = 0x7f0a0458;

  public static final int dividerNuniEmail = 0x7f0a0459;

  public static final int dividerSocialPosts = 0x7f0a045d;

  public static final int emailCell = 0x7f0a04aa;

  public static final int emptyStateView = 0x7f0a04c5;

  public static final int engagementHeader = 0x7f0a04d9;

  public static final int engagementInfo = 0x7f0a04db;

  public static final int errantStateView = 0x7f0a04e1;

  public static final int errorState = 0x7f0a04ee;

  public static final int explore_like_suggested_content = 0x7f0a050f;

  public static final int explore_save_suggested_content = 0x7f0a0510;

  public static final int explore_saved_articles_navigate = 0x7f0a0511;

  public static final int explore_share_suggested_content = 0x7f0a0512;

  public static final int fileImport = 0x7f0a0542;

  public static final int filterIcon = 0x7f0a054d;

  public static final int filtersContainer = 0x7f0a0553;

  public static final int growthChartHeader = 0x7f0a05cf;

  public static final int growthInfo = 0x7f0a05d0;

  public static final int headerTitle = 0x7f0a05ec;

  public static final int home_bottom_bar_analytics = 0x7f0a05fd;

  public static final int home_bottom_bar_audience = 0x7f0a05fe;

  public static final int home_bottom_bar_campaigns = 0x7f0a05ff;

  public static final int home_bottom_bar_homepage = 0x7f0a0600;

  public static final int importCell = 0x7f0a0656;

  public static final int importHistory = 0x7f0a065b;

  public static final int importHistoryDivider = 0x7f0a065c;

  public static final int inboxButtonComposeView = 0x7f0a0664;

  public static final int landingPageCell = 0x7f0a06e0;

  public static final int menu_explore_group_content_selected = 0x7f0a07e0;

  public static final int navAllSubscribers = 0x7f0a084d;

  public static final int navAudienceTags = 0x7f0a084e;

  public static final int navGroupSubscribers = 0x7f0a0850;

  public static final int navSubscriberEmailClients = 0x7f0a0851;

  public static final int navSubscriberLocations = 0x7f0a0852;

  public static final int navVips = 0x7f0a0853;

  public static final int nuniEmailCell = 0x7f0a089c;

  public static final int opensBar = 0x7f0a08d0;

  /**
   * pagingRecyclerLayout and paging_recycler_layout are separate IDs with different values
   * (0x7f0a093e versus 0x7f0a0946). They are not interchangeable.
   */
  public static final int pagingRecyclerLayout = 0x7f0a093e;

  public static final int paging_recycler_layout = 0x7f0a0946;

  public static final int playIcon = 0x7f0a09af;

  public static final int progressBar = 0x7f0a0a01;

  public static final int qrCodeButton = 0x7f0a0a26;

  public static final int qrImage = 0x7f0a0a28;

  public static final int qrProgress = 0x7f0a0a29;

  public static final int refreshLayout = 0x7f0a0a69;

  public static final int rstnoShortcut = 0x7f0a0ae3;

  public static final int rstnsShortcut = 0x7f0a0ae4;

  public static final int rtnpShortcut = 0x7f0a0ae6;

  public static final int rvSuggestedActions = 0x7f0a0ae8;

  public static final int rvSuggestedContent = 0x7f0a0ae9;

  public static final int scanCell = 0x7f0a0afd;

  /**
   * scrollView, scrollview and shortcut_scrollview are three distinct IDs. Names that differ only
   * in case do not alias one another.
   */
  public static final int scrollView = 0x7f0a0b05;

  public static final int scrollview = 0x7f0a0b0c;

  public static final int searchIcon = 0x7f0a0b2c;

  public static final int searchView = 0x7f0a0b31;

  /**
   * This share_qr is a view ID and is unrelated to R$string.share_qr, which holds a different
   * value (0x7f140e3f).
   */
  public static final int share_qr = 0x7f0a0b97;

  public static final int shortcutCellsContainer = 0x7f0a0b9c;

  public static final int shortcut_scrollview = 0x7f0a0b9d;

  public static final int shortcutsContainer = 0x7f0a0b9e;

  public static final int signUpFormButton = 0x7f0a0bb2;

  public static final int socialPostCell = 0x7f0a0bde;

  public static final int subscribeRate = 0x7f0a0c4c;

  public static final int subscribersHeader = 0x7f0a0c64;

  public static final int subscribersInfo = 0x7f0a0c66;

  public static final int swipeRefresh = 0x7f0a0c8f;

  public static final int tabLayout = 0x7f0a0ca0;

  public static final int thumbnail = 0x7f0a0d2c;

  public static final int thumbnailContainer = 0x7f0a0d2d;

  public static final int title = 0x7f0a0d3e;

  public static final int toolbar = 0x7f0a0d6f;

  public static final int toolbarContainer = 0x7f0a0d75;

  /**
   * toolbar_SCD and toolbar_SSC are distinct IDs with their own values. Keep the mixed case
   * exactly as spelled.
   */
  public static final int toolbar_SCD = 0x7f0a0d96;

  public static final int toolbar_SSC = 0x7f0a0d98;

  public static final int unsubscribeRate = 0x7f0a0e52;

  public static final int unsubscribes = 0x7f0a0e53;

  public static final int viewPager = 0x7f0a0eaf;

  public static final int webView = 0x7f0a0edc;

  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private R$id() {
  }
}
