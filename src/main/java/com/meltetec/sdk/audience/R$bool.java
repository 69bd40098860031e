package com.meltetec.sdk.audience;

/**
 * This is a handle for a boolean resource. Read it through Resources.getBoolean; the value is
 * looked up for the current configuration.
 */
public final class R$bool {

    public static final int isTablet = 2131034119;

    private R$bool() {
    }
}
