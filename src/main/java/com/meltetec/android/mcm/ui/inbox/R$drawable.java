package com.meltetec.android.mcm.ui.inbox;

/**
 * Drawable IDs. Each value is a compile-time constant that callers inline, so renumbering one
 * needs a full rebuild.
 */
public final class R$drawable {
    public static final int ic_camera = 2131231091;
    public static final int ic_gif = 2131231388;
    public static final int ic_pdf = 2131231574;
    public static final int ic_photo_library = 2131231591;
    public static final int ic_upload_from_camera = 2131231779;
    public static final int ic_upload_from_files = 2131231780;
    public static final int ic_upload_from_library = 2131231781;
    public static final int ic_upload_pdf = 2131231782;

    private R$drawable() {
    }
}
