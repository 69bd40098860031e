package com.meltetec.android.mcm.ui.sms;

/**
 * Holds resource ids for this package's strings. They are compile-time constants, so code that
 * reads them keeps its own copy. They must match the app's resource table, or lookups will return
 * the wrong string or fail.
 */
public final class R$string {
    public static final int click_rate = 2132017881;
    public static final int click_rate_definition = 2132017882;
    public static final int delivery_rate = 2132018252;
    public static final int delivery_rate_definition = 2132018253;
    public static final int draft = 2132018292;
    public static final int drafted_time = 2132018294;
    public static final int not_available = 2132020230;
    public static final int paused = 2132020390;
    public static final int paused_time = 2132020393;
    public static final int performance = 2132020398;
    public static final int preparing = 2132020483;
    public static final int promo_code_revenue = 2132020491;
    public static final int recipients = 2132020538;
    public static final int redeemed_promo_codes = 2132020541;
    public static final int scheduled = 2132020706;
    public static final int scheduled_time = 2132020707;
    public static final int sending = 2132020771;
    public static final int sent = 2132020772;
    public static final int sent_definition = 2132020774;
    public static final int sent_time = 2132020776;
    public static final int sms_preview = 2132020855;
    public static final int started_time = 2132021004;
    public static final int unspecified = 2132021321;
    public static final int unsubscribe_rate = 2132021323;
    public static final int unsubscribe_rate_definition = 2132021324;

    /**
     * This class only holds constants and cannot be instantiated.
     */
    private R$string() {
    }
}
