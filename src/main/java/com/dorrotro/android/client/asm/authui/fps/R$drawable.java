package com.dorrotro.android.client.asm.authui.fps;

/**
 * Drawable ids. FpUiHandler swaps between fps_ic and fps_ic_fingerprint_error.
 */
public final class R$drawable {
    public static final int nnl_asm_native_bm_launcher_icon = 2131231946;
    public static final int nnl_asm_native_fps_ic = 2131231947;
    public static final int nnl_asm_native_fps_ic_fingerprint_error = 2131231948;
    public static final int nnl_asm_native_fps_launcher_icon = 2131231949;

    private R$drawable() {
    }
}
