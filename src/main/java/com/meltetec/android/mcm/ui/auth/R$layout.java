package com.meltetec.android.mcm.ui.auth;

/**
 * Layout resource constants that the binding classes pass to LayoutInflater.inflate. Like the ID
 * holder, these values are inlined where they are read.
 */
public final class R$layout {
    public static final int activity_forced_upgrade_container = 2131558437;
    public static final int activity_onboarding = 2131558443;
    public static final int fragment_authorize = 2131558573;
    public static final int fragment_forgot_password = 2131558622;
    public static final int fragment_forgot_username = 2131558623;
    public static final int fragment_login = 2131558646;
    public static final int fragment_select_account = 2131558690;
    public static final int fragment_usernames = 2131558730;
    public static final int view_forgot_username_email_option = 2131559062;
    public static final int view_forgot_username_phone_option = 2131559063;
    public static final int view_onboarding = 2131559108;
    public static final int view_select_account_header = 2131559132;
    public static final int view_select_account_item = 2131559133;
    public static final int view_select_username_item = 2131559134;

    /**
     * Private so the holder is never instantiated.
     */
    private R$layout() {
    }
}
