package com.meltetec.android.mcm;

/**
 * These are IDs only; the two-factor code length comes from Resources.getInteger, not from this
 * number.
 */
public final class R$integer {
    public static final int bar_press_hold_max = 2131427333;

    public static final int list_fragment_keyboard_wait_time_ms = 2131427352;

    public static final int signup_viewpager_scroll_speed = 2131427413;

    public static final int two_factor_code_length = 2131427415;

    private R$integer() {
    }
}
