package com.dorrotro.android.client.asm.authui.fps;

/**
 * Layout ids. dialog_container is the layout behind the fragment's binding class.
 */
public final class R$layout {
    public static final int nnl_asm_native_fps_activity_main = 2131558873;
    public static final int nnl_asm_native_fps_dialog_container = 2131558874;

    private R$layout() {
    }
}
