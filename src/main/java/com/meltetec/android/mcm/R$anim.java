package com.meltetec.android.mcm;

/**
 * Animation IDs; fade_in and fade_out having adjacent numbers is not something to rely on.
 */
public final class R$anim {
    public static final int fade_in = 2130771998;

    public static final int fade_out = 2130771999;

    private R$anim() {
    }
}
