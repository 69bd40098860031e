package com.meltetec.android.mcm.ui.settings;

/**
 * View ID constants for this module's layouts. Code finds views by these numbers, so each value
 * must stay equal to the ID in the app's resource table.
 */
public final class R$id {
  /**
   * The short upper-case suffixes (FF, NFF, LI, SAI, NDI, VNSI, EFDF, SC, LF) keep similar IDs
   * apart across screens. Keep them as they stand.
   */
  public static final int appBarLayoutFF = 2131362227;

  public static final int app_privacy_image = 2131362232;

  public static final int app_privacy_url_button = 2131362233;

  public static final int avatarImageViewSAI = 2131362310;

  public static final int clearOverridesButtonNFF = 2131362564;

  public static final int descriptionNDI = 2131362832;

  public static final int descriptionVNSI = 2131362835;

  public static final int divider_view_NFF = 2131362917;

  public static final int edit_text_EFDF = 2131362978;

  public static final int errantStateViewNFF = 2131363043;

  public static final int expandCollapseIconNDI = 2131363074;

  public static final int featureFlagsListNFF = 2131363124;

  public static final int feature_flag_description = 2131363125;

  public static final int feature_flag_source = 2131363126;

  public static final int feature_flag_spinner = 2131363127;

  public static final int feature_flag_switch = 2131363128;

  public static final int feature_flag_title = 2131363129;

  public static final int feature_flag_type_image = 2131363130;

  public static final int feature_flag_value_layout = 2131363131;

  public static final int feature_flag_view_string_button = 2131363132;

  public static final int flagFilter = 2131363179;

  public static final int headerDivider_LI = 2131363300;

  public static final int header_LI = 2131363310;

  public static final int licenseCell_LI = 2131363610;

  public static final int mailchimp_flags_disclaimer = 2131363731;

  public static final int monthlyPlanBadgeSAI = 2131363847;

  public static final int notification_resurrection_btn = 2131363991;

  public static final int notification_resurrection_scroll = 2131363992;

  public static final int notification_resurrection_tb = 2131363993;

  public static final int optionsContainerNDI = 2131364062;

  public static final int push_settings_list = 2131364385;

  public static final int push_settings_swipe_refresh = 2131364387;

  public static final int push_settings_toolbar = 2131364388;

  public static final int push_settings_toolbar_divider = 2131364389;

  /**
   * The rbDark, rbLight and rbSystem IDs sit next to each other here, as do rbSystem and
   * recyclerLF below. Their numeric order is not a rule that code may rely on.
   */
  public static final int rbDark = 2131364418;

  public static final int rbLight = 2131364419;

  public static final int rbSystem = 2131364420;

  public static final int recyclerLF = 2131364447;

  public static final int recyclerView = 2131364449;

  public static final int review_settings_button = 2131364541;

  public static final int save_button_EFDF = 2131364598;

  public static final int sectionDescriptionNFF = 2131364690;

  public static final int settings_click_container = 2131364743;

  public static final int settings_item_icon = 2131364745;

  public static final int settings_item_subtitle = 2131364746;

  public static final int settings_item_title = 2131364747;

  public static final int settings_mc_logo = 2131364748;

  public static final int settings_section_header = 2131364749;

  public static final int settings_version_number = 2131364750;

  public static final int subtitleEditTextSC = 2131364972;

  public static final int subtitleTextViewSAI = 2131364978;

  public static final int switchVNSI = 2131365016;

  public static final int switch_account_checkbox = 2131365019;

  public static final int switch_account_name = 2131365021;

  public static final int switch_account_role = 2131365022;

  public static final int titleNDI = 2131365193;

  public static final int titleTextViewSAI = 2131365202;

  public static final int titleTextViewSC = 2131365203;

  public static final int titleVNSI = 2131365208;

  public static final int title_text_EFDF = 2131365222;

  public static final int toggleGroup = 2131365229;

  public static final int toolbar = 2131365231;

  public static final int toolbarFF = 2131365248;

  public static final int toolbarLF = 2131365252;

  /**
   * Private so this holder of constants is never instantiated.
   */
  private R$id() {
  }
}
