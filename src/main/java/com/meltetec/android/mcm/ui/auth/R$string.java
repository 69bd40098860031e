package com.meltetec.android.mcm.ui.auth;

/**
 * String resource constants for the auth screens. Because they are compile-time int constants,
 * javac inlines them into the classes that use them. Renaming or removing a field breaks those
 * callers at compile time. Changing a value without recompiling the callers leaves them holding
 * the old number.
 */
public final class R$string {
    public static final int authorize_dialog_code_expired = 2132017463;
    public static final int authorize_dialog_resend_sms = 2132017465;
    public static final int authorize_dialog_whoops = 2132017466;
    public static final int authorize_incorrect_code = 2132017469;
    public static final int authorize_try_again = 2132017470;
    public static final int cant_login = 2132017721;
    public static final int cant_login_forgot_password = 2132017722;
    public static final int cant_login_forgot_username = 2132017723;
    public static final int cant_login_still_cant_login = 2132017724;
    public static final int click_to_login = 2132017883;
    public static final int click_to_next = 2132017884;
    public static final int dialog_switch_account_under_maintenance_button = 2132018257;
    public static final int email_page_title = 2132018323;
    public static final int email_sent_dialog_content_password = 2132018325;
    public static final int email_sent_dialog_content_username = 2132018326;
    public static final int email_sent_dialog_header = 2132018327;
    public static final int email_sent_dialog_okay = 2132018328;
    public static final int email_two_factor_code_expired = 2132018334;
    public static final int email_two_factor_signup_resend_confirm = 2132018335;
    public static final int forgot_password_sending = 2132018493;
    public static final int forgot_username_sending = 2132018499;
    public static final int got_it = 2132018548;
    public static final int hide_password = 2132018558;
    public static final int logging_in = 2132019575;
    public static final int login_error = 2132019577;
    public static final int login_error_deactivated = 2132019578;
    public static final int login_resume_web_signup = 2132019580;
    public static final int next = 2132019951;
    public static final int onboarding_1_content = 2132020302;
    public static final int onboarding_1_header = 2132020303;
    public static final int onboarding_2_content = 2132020304;
    public static final int onboarding_2_header = 2132020305;
    public static final int onboarding_3_content = 2132020306;
    public static final int onboarding_3_header = 2132020307;
    public static final int password = 2132020375;
    public static final int phone_page_title = 2132020402;
    public static final int resend_email = 2132020640;
    public static final int setting_up_account = 2132020777;
    public static final int show_password = 2132020836;
    public static final int splash_wrong_account_dialog_cancel = 2132020993;
    public static final int splash_wrong_account_dialog_description = 2132020994;
    public static final int splash_wrong_account_dialog_login = 2132020995;
    public static final int splash_wrong_account_dialog_title = 2132020996;
    public static final int two_factor_email = 2132021260;
    public static final int username = 2132021343;

    /**
     * Private so the holder is never instantiated; callers use only the static fields.
     */
    private R$string() {
    }
}
