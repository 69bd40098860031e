package com.meltetec.website;

/**
 * Inflated by FragmentWebsiteReportBinding.inflate; its views must carry every id that bind looks
 * up.
 */
public final class R$layout {
    public static final int fragment_website_report = 2131558734;

    private R$layout() {
    }
}
