package com.dorrotro.android.common;

/**
 * Style ID; must match the packaged theme of that name.
 */
public final class R$style {
    public static final int Theme_AppCompat_Dialog = 2132083434;
    private R$style() {
    }
}
