package com.meltetec.android.mcm.ui.home.detail.report;

/**
 * Generated string resource IDs. Like the other R classes, these are compile-time constants copied
 * into the calling code, so callers must be rebuilt with the same resources. Reference the fields
 * by name rather than the numeric values.
 */
public final class R$string {
    public static final int postcard_audience = 2132020421;
    public static final int postcard_created_prefix = 2132020422;
    public static final int postcard_detail_audience_empty = 2132020423;
    public static final int postcard_detail_audience_label = 2132020424;
    public static final int postcard_detail_budget_dollars = 2132020425;
    public static final int postcard_detail_budget_label = 2132020426;
    public static final int postcard_detail_campaign_name_label = 2132020427;
    public static final int postcard_detail_created_on = 2132020428;
    public static final int postcard_detail_edited = 2132020431;
    public static final int postcard_detail_estimated_delivery = 2132020432;
    public static final int postcard_detail_max_budget_empty = 2132020435;
    public static final int postcard_detail_max_budget_hint = 2132020436;
    public static final int postcard_detail_max_budget_label = 2132020437;
    public static final int postcard_detail_name_untitled = 2132020438;
    public static final int postcard_detail_recurring_budget_label = 2132020439;
    public static final int postcard_detail_recurring_max_budget_hint = 2132020440;
    public static final int postcard_detail_sends_empty = 2132020441;
    public static final int postcard_detail_store = 2132020442;
    public static final int postcard_detail_title = 2132020444;
    public static final int postcard_detail_trigger_label = 2132020445;
    public static final int postcard_key_sent_by_country = 2132020447;
    public static final int postcard_load_error = 2132020448;
    public static final int postcard_preview_back = 2132020450;
    public static final int postcard_preview_front = 2132020452;
    public static final int postcard_report_title = 2132020455;
    public static final int postcard_sent_to_printer = 2132020456;
    public static final int postcard_total_sent = 2132020457;
    public static final int postcard_total_spent = 2132020458;
    public static final int postcard_trigger = 2132020459;
    private R$string() {
    }
}
