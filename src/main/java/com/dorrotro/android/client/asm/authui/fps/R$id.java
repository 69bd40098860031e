package com.dorrotro.android.client.asm.authui.fps;

/**
 * View ids. design_bottom_sheet is the material sheet container that onViewCreated expands.
 */
public final class R$id {
    public static final int buttonPanel = 2131362448;
    public static final int design_bottom_sheet = 2131362837;
    public static final int fallback_button = 2131363122;
    public static final int fingerprint = 2131363156;
    public static final int fingerprint_description = 2131363158;
    public static final int fingerprint_icon = 2131363160;
    public static final int fingerprint_status = 2131363161;
    public static final int included_fps_dialog = 2131363444;
    public static final int ok_cancel_button = 2131364003;

    private R$id() {
    }
}
