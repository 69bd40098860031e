/*
 * Each constant's value is its own name in lower case, and the constants are listed
 * alphabetically.
 */
package com.intuit.spc.authorization.analytics

/**
 * Ids of the screens that metrics events name; value is the id sent with the event.
 */
enum class MetricsScreenId(val value: String) {
    /**
     * Events report the value, not the enum name. Renaming a constant leaves the reported id as it
     * is, while editing its string changes what events report.
     */
    ACCOUNT_INFO_BOTTOM_SHEET("account_info_bottom_sheet"),
    ACCOUNT_INFO_SIGN_OUT_CONFIRMATION_DIALOG("account_info_sign_out_confirmation_dialog"),
    ACCOUNT_INFO_VIEW("account_info_view"),
    ACCOUNT_INFO_WEB_VIEW("account_info_web_view"),
    ADD_EMAIL("add_email"),
    ADD_EMAIL_OR_PHONE("add_email_or_phone"),
    ADD_PHONE("add_phone"),
    APPLICATION_LOCK_SETTINGS("application_lock_settings"),
    APPLICATION_UNLOCK("application_unlock"),
    /**
     * APP_TO_APP_SSO and WEB_TO_APP_SSO carry different strings, so events from the two single
     * sign-on routes can be told apart.
     */
    APP_TO_APP_SSO("app_to_app_sso"),
    CK_LINK_DISCLOSURE("ck_link_disclosure"),
    COLLECT_CONSENT("collect_consent"),
    CREATE_PASSWORD("create_password"),
    IDENTITY_PROOFING_PROFILE("identity_proofing_profile"),
    INTUIT_WORKFORCE_SIGN_IN("intuit_workforce_sign_in"),
    PASSWORD_UPDATE("password_update"),
    PHONE_PROOFING("phone_proofing"),
    SECURITY_CHALLENGE("security_challenge"),
    SELECT_ACCOUNT("select_account"),
    SESSION_HAS_RECENT_AUTH_REMEDIATION("session_has_recent_auth_remediation"),
    SIGN_IN("sign_in"),
    /**
     * These two constants carry different ids, so events from the error screen and the main screen
     * of this flow report differently.
     */
    SIGN_IN_WITH_IDENTITY_PROVIDER_ERROR("sign_in_with_identity_provider_error"),
    SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN("sign_in_with_identity_provider_screen"),
    SUGGEST_BIOMETRIC("suggest_biometric"),
    UPDATE_USER_ID("update_user_id"),
    WEB_TO_APP_SSO("web_to_app_sso"),
    WELCOME_BACK("welcome_back")
}
