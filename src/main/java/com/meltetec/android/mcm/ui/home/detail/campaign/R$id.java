package com.meltetec.android.mcm.ui.home.detail.campaign;

/**
 * View id constants. They are static final ints, so the compiler inlines them into every caller. A
 * changed value only reaches callers after they are recompiled.
 */
public final class R$id {
  /**
   * Because the values are compile-time constants, callers may use them as switch case labels.
   */
  public static final int appBar = 2131362225;

  /**
   * Each variant with a suffix has a different value from its base name. A lookup must use the id
   * declared in the layout it inflated.
   */
  public static final int appBarRDE = 2131362228;

  public static final int appbarRTNO = 2131362235;

  public static final int blurImage = 2131362370;

  public static final int bodyTextViewRTNO = 2131362374;

  public static final int bottomSheet = 2131362388;

  public static final int bottomSheet_RTNO = 2131362390;

  public static final int btn_design_email = 2131362419;

  public static final int campaign_detail_eep_url_item = 2131362486;

  public static final int campaign_detail_refresh = 2131362487;

  public static final int constraintRoot = 2131362650;

  public static final int contentBodyContainer = 2131362705;

  public static final int contentContainerRTNO = 2131362707;

  public static final int coordinatorLayout = 2131362733;

  public static final int create_template_item = 2131362775;

  public static final int createdTimeFooter = 2131362779;

  public static final int deleteItem = 2131362814;

  public static final int ecommPagerRDE = 2131362954;

  public static final int editButtonRTNO = 2131362958;

  public static final int emailAddressItem = 2131362985;

  public static final int errorContainer = 2131363052;

  public static final int estimateTextViewRTNO = 2131363061;

  public static final int fromNameItem = 2131363224;

  public static final int imageNoTemplates = 2131363394;

  public static final int logoItem = 2131363720;

  public static final int metadataContainer = 2131363834;

  public static final int nameItem = 2131363908;

  public static final int noTemplatesView = 2131363973;

  public static final int ordersViewRDE = 2131364068;

  public static final int pagingRecyclerLayoutRCDP = 2131364162;

  public static final int pauseItem = 2131364193;

  public static final int previewButton = 2131364323;

  public static final int previewButtonRTNO = 2131364324;

  public static final int previewErrorContainerRTNO = 2131364327;

  public static final int previewScrim = 2131364330;

  public static final int previewScrimRTNO = 2131364331;

  public static final int previewTextItem = 2131364334;

  public static final int previewWebView = 2131364336;

  public static final int previewWebViewRTNO = 2131364337;

  public static final int progressBar = 2131364353;

  public static final int progressBarRTNO = 2131364354;

  public static final int recipientsItem = 2131364442;

  public static final int replicateItem = 2131364469;

  public static final int reportsFab = 2131364518;

  public static final int resendNonOpenersItem = 2131364521;

  public static final int resendPressAndHoldViewRTNO = 2131364522;

  public static final int resumeItem = 2131364536;

  public static final int revenueViewRDE = 2131364539;

  public static final int sendFab = 2131364731;

  public static final int shadowViewRCDP = 2131364756;

  public static final int showDetailsButton = 2131364768;

  public static final int showDetailsButtonRTNO = 2131364769;

  public static final int sortViewRCDP = 2131364846;

  public static final int subjectItem = 2131364930;

  public static final int subtitleTextViewRTNO = 2131364977;

  public static final int swipeRefreshRDE = 2131365010;

  public static final int swipeToRefresh = 2131365012;

  public static final int tabLayoutRCP = 2131365026;

  public static final int tabLayoutRDE = 2131365027;

  public static final int templateToolbar = 2131365075;

  public static final int testEmailItem = 2131365082;

  public static final int test_email_cancel = 2131365093;

  public static final int test_email_main_container = 2131365094;

  public static final int test_email_me_container = 2131365095;

  public static final int test_email_me_radio = 2131365096;

  public static final int test_email_send_progress = 2131365097;

  public static final int test_email_send_test = 2131365098;

  public static final int test_email_send_to_text = 2131365099;

  public static final int test_email_to_container = 2131365100;

  public static final int test_email_to_radio = 2131365101;

  public static final int titleNoTemplates = 2131365194;

  public static final int titleTextViewRTNO = 2131365201;

  public static final int titleViewRDE = 2131365209;

  public static final int toolbar = 2131365231;

  public static final int toolbarDividerRDE = 2131365244;

  public static final int toolbarImageFilter = 2131365251;

  public static final int toolbarRCP = 2131365256;

  public static final int toolbarRDE = 2131365257;

  public static final int toolbarRTNO = 2131365258;

  public static final int unScheduleItem = 2131365444;

  public static final int urlItem = 2131365478;

  public static final int viewPager = 2131365551;

  public static final int viewPagerIndicator = 2131365553;

  public static final int viewPagerRCP = 2131365554;

  /**
   * Private constructor: the class only holds constants.
   */
  private R$id() {
  }
}
