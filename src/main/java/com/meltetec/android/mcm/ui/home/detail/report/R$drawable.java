package com.meltetec.android.mcm.ui.home.detail.report;

/**
 * Generated drawable IDs. Refer to the fields, never the numbers, because the build can reassign
 * them.
 */
public final class R$drawable {
    public static final int default_postcard_back = 2131230958;
    public static final int default_postcard_front = 2131230959;
    private R$drawable() {
    }
}
