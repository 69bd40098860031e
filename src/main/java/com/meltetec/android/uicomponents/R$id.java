package com.meltetec.android.uicomponents;

/**
 * View and menu item IDs. An ID is matched inside a view hierarchy, so the same value can label
 * views in several layouts. findViewById returns the first match under the root it is called on,
 * or null when there is none.
 */
public final class R$id {
  public static final int anomalousIconOC = 2131362210;

  public static final int campaignPreviewHOC = 2131362479;

  public static final int cardView = 2131362504;

  public static final int containerAFIC = 2131362686;

  public static final int contrastCircleSCC = 2131362721;

  public static final int delayTextViewAFIC = 2131362812;

  public static final int deliveredByPDDC = 2131362825;

  public static final int descriptionTextView = 2131362834;

  public static final int detailLayout = 2131362844;

  public static final int disclaimerPDDC = 2131362864;

  public static final int disclosurePDDC = 2131362867;

  public static final int dividerViewOC = 2131362913;

  public static final int doneButtonNT = 2131362922;

  public static final int downButtonNT = 2131362934;

  public static final int flowItemNumSentTextViewAFIC = 2131363189;

  public static final int flowItemPercentClickedTextViewAFIC = 2131363190;

  public static final int flowItemPercentOpenTextViewAFIC = 2131363191;

  public static final int flowItemStartDateTextViewAFIC = 2131363192;

  public static final int flowItemTitleTextViewAFIC = 2131363193;

  public static final int flowStatusImageViewAFIC = 2131363194;

  public static final int hintTextViewVTT = 2131363321;

  public static final int horizontalStatDesc = 2131363346;

  public static final int horizontalStatDescUnderline = 2131363347;

  public static final int horizontalStatVal = 2131363348;

  public static final int icon_accessory = 2131363368;

  public static final int imageCLI = 2131363388;

  public static final int imageContainerCLI = 2131363390;

  public static final int imageViewNTI = 2131363402;

  public static final int infoFrameLayoutLH = 2131363451;

  public static final int infoHOC = 2131363452;

  public static final int infoImageViewLH = 2131363454;

  public static final int innerCircleSCC = 2131363457;

  public static final int inputEditTextLATI = 2131363459;

  public static final int labelCLI = 2131363533;

  public static final int layoutNT = 2131363582;

  public static final int leaderTextBLC = 2131363594;

  public static final int mailedByContainerPDDC = 2131363732;

  public static final int mailedByLabelPDDC = 2131363733;

  public static final int mailedByPDDC = 2131363734;

  /**
   * material_spinner_hint and material_spinner_spinner are separate view IDs. The material_spinner
   * layout has its own ID in R$layout, 2131558813, which is not a view ID.
   */
  public static final int material_spinner_hint = 2131363758;

  public static final int material_spinner_spinner = 2131363759;

  /**
   * Menu item IDs share this class with view IDs. Every value in this class differs from every
   * other, so a menu item ID never equals a view ID here.
   */
  public static final int menu_item_cancel = 2131363810;

  public static final int menu_item_replicate = 2131363811;

  public static final int messagingBadgeOC = 2131363831;

  public static final int messagingBadgeRDH = 2131363832;

  public static final int moreButtonLayout = 2131363848;

  public static final int more_button = 2131363849;

  /**
   * Each time-range option has a background ID and a text ID. The options are declared
   * alphabetically (oneMonth, oneWeek, oneYear, threeMonth), not in order of length.
   */
  public static final int oneMonthBackgroundTT = 2131364018;

  public static final int oneMonthTextViewTT = 2131364019;

  public static final int oneWeekBackgroundTT = 2131364022;

  public static final int oneWeekTextViewTT = 2131364023;

  public static final int oneYearBackgroundTT = 2131364024;

  public static final int oneYearTextViewTT = 2131364025;

  public static final int optionsContainerNT = 2131364063;

  public static final int outerCircleSCC = 2131364136;

  public static final int paintDropImageSCC = 2131364169;

  public static final int phone_number_country_code_spinner = 2131364217;

  public static final int phone_number_digits_edit_text = 2131364218;

  public static final int phone_number_digits_text = 2131364219;

  public static final int previewTextLATI = 2131364335;

  public static final int primaryTextBTL = 2131364340;

  public static final int primaryTextOC = 2131364342;

  public static final int primaryTextViewLH = 2131364344;

  public static final int primaryTextViewRDH = 2131364345;

  public static final int rightImageViewLH = 2131364546;

  public static final int secondaryTextBTL = 2131364680;

  public static final int secondaryTextOC = 2131364682;

  public static final int secondaryTextViewLH = 2131364684;

  public static final int secondaryTextViewRDH = 2131364685;

  public static final int sectionDividerAFIC = 2131364691;

  public static final int selectionTextViewVTT = 2131364727;

  public static final int shadowViewNT = 2131364755;

  public static final int sign_up_navigation_container = 2131364789;

  public static final int sign_up_navigation_next = 2131364790;

  /**
   * statView1HOC to statView3HOC are three distinct IDs that happen to be consecutive, 2131364886
   * to 2131364888. Look each one up by field name instead of adding offsets.
   */
  public static final int statView1HOC = 2131364886;

  public static final int statView2HOC = 2131364887;

  public static final int statView3HOC = 2131364888;

  public static final int statsViewOC = 2131364902;

  public static final int statusBoldTextViewRDH = 2131364904;

  public static final int tags_overflow_item = 2131365063;

  public static final int textButton = 2131365105;

  public static final int textViewNTI = 2131365137;

  public static final int textViewPL = 2131365138;

  public static final int textViewSGC = 2131365139;

  public static final int threeMonthBackgroundTT = 2131365162;

  public static final int threeMonthTextViewTT = 2131365163;

  public static final int titleHOC = 2131365191;

  public static final int titleTextBLC = 2131365197;

  public static final int transparentCircleSCC = 2131365309;

  public static final int upButtonNT = 2131365463;

  public static final int upDownContainerNT = 2131365464;

  public static final int verticalStatDesc = 2131365538;

  public static final int verticalStatDescUnderline = 2131365539;

  public static final int verticalStatVal = 2131365540;

  /**
   * Private constructor: constants only.
   */
  private R$id() {}
}
