package com.dorrotro.android.client.utils;

/**
 * Levels of the UI configuration: one a screen.
 */
public final class UIConfigTags {
    public static final String LEVELS_FINGERPRINT_VIEW = "fingerprint_view";
    public static final String LEVELS_FIDO_VIEW = "fido_view";
    public static final String LEVELS_METHODS_VIEW = "methods_view";
    public static final String LEVELS_PENDING_AUTHS_VIEW = "pending_auths_view";

    private UIConfigTags() {
    }
}
