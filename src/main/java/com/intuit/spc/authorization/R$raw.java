package com.intuit.spc.authorization;

/**
 * Holds raw resource ID constants and is never instantiated.
 */
public final class R$raw {

    public static final int intuit_identity_config_default;

    static {
        intuit_identity_config_default = 2131951624;
    }

    private R$raw() {
        // Empty to prevent instantiation
    }

}
