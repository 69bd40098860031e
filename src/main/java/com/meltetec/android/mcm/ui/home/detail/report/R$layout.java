package com.meltetec.android.mcm.ui.home.detail.report;

/**
 * Generated layout IDs. Use the fields rather than the numbers, which the build assigns.
 */
public final class R$layout {
    public static final int fragment_postcard_detail = 2131558674;
    public static final int fragment_report_detail_postcard = 2131558686;
    public static final int view_country_send_count = 2131559037;
    public static final int view_postcard_preview_page = 2131559117;
    private R$layout() {
    }
}
