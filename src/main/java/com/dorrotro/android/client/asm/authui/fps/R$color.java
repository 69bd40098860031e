package com.dorrotro.android.client.asm.authui.fps;

/**
 * Resource ids for this package. Each value must match the app's compiled resource table.
 */
public final class R$color {
    public static final int nnl_hint_color = 2131100669;
    public static final int nnl_warning_color = 2131100679;

    private R$color() {
    }
}
