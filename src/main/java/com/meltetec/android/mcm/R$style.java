package com.meltetec.android.mcm;

/**
 * Three inlined int constants, and the private constructor blocks instances.
 */
public final class R$style {
    public static final int AlertDialogTheme = 2132082699;
    public static final int AppTheme = 2132082716;
    public static final int ProgressDialogTheme = 2132083197;

    private R$style() {
    }
}
