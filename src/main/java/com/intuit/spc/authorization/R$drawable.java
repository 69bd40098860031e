package com.intuit.spc.authorization;

/**
 * Every field is a static final int with a literal value, so Java inlines it into any class that
 * reads it at compile time. Renumbering an entry leaves already compiled readers holding the old
 * number, so rebuild them together.
 */
public final class R$drawable {
    public static final int authclient_account_info_avatar_background = 2131230858;
    public static final int authclient_account_info_avatar_background_default = 2131230859;
    public static final int authclient_app_sso_demo_icon = 2131230861;
    public static final int authclient_back_icon_image = 2131230862;
    public static final int ic_authclient_app_sso_go_payment_icon = 2131231039;
    public static final int ic_authclient_app_sso_qbse_icon = 2131231040;
    public static final int ic_authclient_app_sso_quickbooks_icon = 2131231041;
    public static final int ic_authclient_app_sso_turbotax_icon = 2131231042;
    public static final int ic_authclient_credit_karma = 2131231043;
    public static final int ic_biometric_face = 2131231058;
    public static final int ic_biometric_fingerprint = 2131231059;
    public static final int ic_biometric_passkey = 2131231060;
    public static final int ic_biometric_unknown = 2131231061;
    public static final int ic_challenge_picker_different_number = 2131231152;
    public static final int ic_challenge_picker_different_way = 2131231153;
    public static final int ic_challenge_picker_email = 2131231154;
    public static final int ic_challenge_picker_lock = 2131231155;
    public static final int ic_challenge_picker_passkey = 2131231156;
    public static final int ic_challenge_picker_question_mark = 2131231157;
    public static final int ic_challenge_picker_sms = 2131231158;
    public static final int ic_challenge_picker_voice = 2131231159;
    public static final int ic_codeentry_check = 2131231245;
    public static final int ic_codeentry_lock = 2131231246;
    public static final int ic_codeentry_x = 2131231248;
    public static final int ic_face_unlock = 2131231358;
    public static final int ic_fingerprint = 2131231373;
    public static final int ic_password_rule_error = 2131231566;
    public static final int ic_password_rule_inactive = 2131231567;
    public static final int ic_password_rule_success = 2131231568;
    public static final int intuit_identity_ck_logo = 2131231844;

    /**
     * The private constructor means callers reach these values only as static fields, never
     * through an instance.
     */
    private R$drawable() {
    }
}
