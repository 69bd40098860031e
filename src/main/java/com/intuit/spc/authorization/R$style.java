package com.intuit.spc.authorization;

/**
 * Holds style resource ID constants and is never instantiated.
 */
public final class R$style {

    public static final int AlertDialogTheme;
    public static final int TransparentAlertDialogTheme;

    static {
        AlertDialogTheme = 2132082699;
        TransparentAlertDialogTheme = 2132083650;
    }

    private R$style() {
        // Empty to prevent instantiation
    }

}
