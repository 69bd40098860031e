package com.meltetec.android.mcm.ui.signup;

/**
 * Layout resource IDs for the sign-up screens and address views, passed to inflate or
 * setContentView.
 */
public final class R$layout {
  public static final int activity_sign_up = 2131558446;

  public static final int dialog_manual_address_entry = 2131558538;

  public static final int fragment_address = 2131558564;

  public static final int fragment_business = 2131558576;

  public static final int fragment_credentials = 2131558610;

  public static final int fragment_name = 2131558651;

  public static final int fragment_phone = 2131558670;

  public static final int view_address = 2131559016;

  public static final int view_address_zipcode = 2131559017;

  private R$layout() {
  }
}
