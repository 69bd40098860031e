package com.dorrotro.android.client.asm.authui.fps;

/**
 * Theme for the plain dialog used when the bottom sheet is turned off.
 */
public final class R$style {
    public static final int NNLFPDialogTheme = 2132083131;

    private R$style() {
    }
}
