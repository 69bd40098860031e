package com.intuit.spc.authorization;

/**
 * Each field is a compile-time constant, so readers copy its value in. Changing one needs those
 * readers recompiled.
 */
public final class R$color {
    public static final int intuit_identity_activated_text_color = 2131099864;
    public static final int intuit_identity_error_text_color = 2131099891;
    public static final int intuit_identity_helper_text_color = 2131099893;
    public static final int intuit_identity_primary_text_color = 2131099925;
    public static final int intuit_identity_success_text_color = 2131099934;
    public static final int intuit_identity_unactivated_color = 2131099938;
    public static final int intuit_identity_unactivated_text_color = 2131099939;

    private R$color() {
    }
}
