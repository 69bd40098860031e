package com.dorrotro.android.client.utils;

/**
 * Levels of the UI configuration: one a screen.
 */
public final class UIConfigTags {
    public static final String LEVELS_FINGERPRINT_VIEW = "fingerprint_view";
    public static final String LEVELS_FIDO_VIEW = "fido_view";
    public static final String LEVELS_METHODS_VIEW = "methods_view";
    public static final String LEVELS_PENDING_AUTHS_VIEW = "pending_auths_view";
    public static final String LEVELS_MANAGE_REG_VIEW = "manage_reg_view";
    public static final String LEVELS_RENAME_REGISTRATION_VIEW = "rename_registration_view";
    /** Texts that all screens share. */
    public static final String GLOBAL_LEVEL = "global";

    private UIConfigTags() {
    }
}
