package com.meltetec.android.mcm;

/**
 * Values jump from 2131951623 to 2131952112, a gap of 489 numbers not listed here.
 */
public final class R$raw {
    public static final int campaign_preview = 2131951617;
    public static final int campaigns_sent = 2131951618;
    public static final int daily_summary = 2131951619;
    public static final int instant_orders = 2131951623;
    public static final int landing_pages = 2131952112;
    public static final int marketing_tips = 2131952113;

    private R$raw() {
    }
}
