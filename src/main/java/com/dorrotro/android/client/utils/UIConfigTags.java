/*
 * Holds the string keys that select a section of a JSON UI configuration; every per-screen key has
 * the LEVELS_ prefix and a value ending in _view, while GLOBAL_LEVEL selects the section shared by
 * all screens.
 */
package com.dorrotro.android.client.utils;

/**
 * Levels of the UI configuration: one a screen.
 */
public final class UIConfigTags {
    /**
     * Each key is a compile-time constant, so Java copies its value into calling classes, and
     * changing one means recompiling those callers.
     */
    public static final String LEVELS_FINGERPRINT_VIEW = "fingerprint_view";
    public static final String LEVELS_FIDO_VIEW = "fido_view";
    public static final String LEVELS_METHODS_VIEW = "methods_view";
    public static final String LEVELS_PENDING_AUTHS_VIEW = "pending_auths_view";
    public static final String LEVELS_MANAGE_REG_VIEW = "manage_reg_view";
    public static final String LEVELS_RENAME_REGISTRATION_VIEW = "rename_registration_view";
    public static final String LEVELS_ADAPTIVE_VIEW = "adaptive_view";
    public static final String LEVELS_USERNAME_VIEW = "username_view";
    public static final String LEVELS_OTP_VIEW = "otp_view";
    public static final String LEVELS_INPUT_OTP_VIEW = "input_otp_view";
    public static final String LEVELS_CONFIRM_OTP_VIEW = "confirm_otp_view";
    public static final String LEVELS_PROVIDE_OTP_VIEW = "provide_otp_view";
    public static final String LEVELS_SIGN_UP_VIEW = "sign_up_view";
    public static final String LEVELS_SIGN_UP_METHOD_VIEW = "sign_up_method_view";
    /** Texts that all screens share. */
    public static final String GLOBAL_LEVEL = "global";

    /**
     * Private, so this holder of constants cannot be instantiated.
     */
    private UIConfigTags() {
    }
}
