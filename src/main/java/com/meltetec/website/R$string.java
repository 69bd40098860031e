package com.meltetec.website;

/**
 * These are string handles. Resolve them with getString rather than treating the ints as text or
 * as stable values.
 */
public final class R$string {
    public static final int website_report_daily = 2132021390;
    public static final int website_report_report = 2132021392;
    public static final int website_report_url_copied = 2132021396;
    public static final int website_report_url_copy = 2132021397;
    public static final int website_report_url_open = 2132021398;
    public static final int website_report_url_share = 2132021399;
    public static final int website_report_weekly = 2132021401;

    private R$string() {
    }
}
