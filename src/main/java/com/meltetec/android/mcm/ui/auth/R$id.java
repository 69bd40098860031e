package com.meltetec.android.mcm.ui.auth;

/**
 * View ID constants for this module's layouts, read by the binding classes below. Each field is a
 * static final int, so javac copies the value into every class that reads it. A changed value only
 * takes effect in classes compiled again against this one.
 */
public final class R$id {
    public static final int codeview = 2131362593;
    public static final int confirmValidatorNav = 2131362633;
    public static final int container = 2131362685;
    public static final int emailEditText = 2131362989;
    public static final int emailTextLayout = 2131362998;
    public static final int login_cant_login_button = 2131363707;
    public static final int login_freddie_image = 2131363708;
    public static final int login_login_button = 2131363709;
    public static final int login_password = 2131363710;
    public static final int login_password_edit_text = 2131363711;
    public static final int login_scroll = 2131363712;
    public static final int login_toolbar = 2131363713;
    public static final int login_username = 2131363714;
    public static final int login_username_edit_text = 2131363715;
    public static final int onboarding_bottom_bar_container = 2131364009;
    public static final int onboarding_container = 2131364010;
    public static final int onboarding_content = 2131364011;
    public static final int onboarding_image = 2131364012;
    public static final int onboarding_indicator_container = 2131364013;
    public static final int onboarding_next_button = 2131364014;
    public static final int onboarding_skip_button = 2131364015;
    public static final int onboarding_title = 2131364016;
    public static final int onboarding_viewpager = 2131364017;
    public static final int phoneNumberView = 2131364210;
    public static final int recyclerView = 2131364449;
    public static final int resendCodeButton = 2131364520;
    public static final int scrollview = 2131364620;
    public static final int select_account_container = 2131364714;
    public static final int select_account_name = 2131364715;
    public static final int select_account_role = 2131364716;
    public static final int tablayout = 2131365030;
    public static final int toolbar = 2131365231;
    public static final int usernameEditText = 2131365492;
    public static final int usernameRecycler = 2131365493;
    public static final int usernameValidatorText = 2131365495;
    public static final int username_UF = 2131365496;
    public static final int validationFab = 2131365498;
    public static final int viewPager = 2131365551;

    /**
     * The private constructor stops this holder from being instantiated; only its static fields
     * are meant to be used.
     */
    private R$id() {
    }
}
