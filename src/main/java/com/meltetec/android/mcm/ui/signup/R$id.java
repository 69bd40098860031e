package com.meltetec.android.mcm.ui.signup;

/**
 * View IDs for the sign-up screens, used with findViewById or view binding. The numbers are
 * assigned by the Android resource build and can change between builds, so refer to these
 * constants rather than copying their values.
 */
public final class R$id {
  public static final int address_cancel_button = 2131362146;

  public static final int address_error = 2131362150;

  public static final int address_google_places_prompt = 2131362151;

  public static final int address_line_1 = 2131362152;

  public static final int address_line_2 = 2131362153;

  public static final int address_manual_edit_text = 2131362154;

  public static final int address_navigation = 2131362155;

  public static final int address_optional = 2131362156;

  public static final int address_place_snackbar = 2131362158;

  public static final int address_populated_layout = 2131362159;

  public static final int address_scroll = 2131362160;

  public static final int address_view = 2131362164;

  public static final int address_zipcode_zipcode = 2131362168;

  public static final int business_navigation = 2131362437;

  public static final int business_organization = 2131362438;

  public static final int business_scroll = 2131362440;

  public static final int business_website = 2131362441;

  public static final int business_website_edit_text = 2131362442;

  public static final int credentials_email = 2131362780;

  public static final int credentials_email_edittext = 2131362781;

  public static final int credentials_navigation = 2131362782;

  public static final int credentials_password = 2131362783;

  public static final int credentials_password_text = 2131362784;

  public static final int credentials_place_snackbar = 2131362785;

  public static final int credentials_scroll = 2131362786;

  public static final int credentials_username = 2131362787;

  public static final int credentials_username_edittext = 2131362788;

  public static final int name_first = 2131363909;

  public static final int name_last = 2131363911;

  public static final int name_last_edit = 2131363912;

  public static final int name_navigation = 2131363913;

  public static final int name_scroll = 2131363914;

  public static final int phone_navigation = 2131364216;

  public static final int phone_phone_number_view = 2131364220;

  public static final int phone_place_snackbar = 2131364221;

  public static final int phone_scroll = 2131364223;

  public static final int phone_title_text_view = 2131364224;

  public static final int sign_up_pager = 2131364791;

  public static final int sign_up_progress_bar = 2131364792;

  public static final int sign_up_progress_container = 2131364793;

  public static final int sign_up_toolbar = 2131364794;

  /**
   * Holds constants only; the private constructor blocks instantiation.
   */
  private R$id() {
  }
}
