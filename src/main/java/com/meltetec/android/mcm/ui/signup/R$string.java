package com.meltetec.android.mcm.ui.signup;

/**
 * String resource IDs for sign-up labels, prompts and error messages. Resolve them through
 * Resources or Context.getString so the device locale picks the translation. Like other generated
 * IDs, the values are not stable across builds.
 */
public final class R$string {
  public static final int edit = 2132018301;

  public static final int edit_address = 2132018302;

  public static final int enter_zipcode = 2132018364;

  public static final int error_username = 2132018374;

  public static final int error_username_format = 2132018375;

  public static final int error_username_taken = 2132018376;

  public static final int generic_sign_up_error = 2132018520;

  public static final int getting_place_details = 2132018524;

  public static final int google_places_detail_error = 2132018542;

  public static final int google_places_not_available = 2132018543;

  public static final int network_error_sign_up = 2132019945;

  public static final int password_lowercase_char_error = 2132020376;

  public static final int password_max_length_error_message = 2132020377;

  public static final int password_min_length_error_message = 2132020378;

  public static final int password_number_error = 2132020379;

  public static final int password_special_char_error = 2132020380;

  public static final int password_uppercase_char_error = 2132020382;

  public static final int signing_up = 2132020842;

  public static final int signup_credentials_verify_phone = 2132020849;

  public static final int signup_phone_error = 2132020850;

  public static final int verify = 2132021353;

  public static final int verify_email_address = 2132021362;

  public static final int verify_phone_number = 2132021363;

  private R$string() {
  }
}
