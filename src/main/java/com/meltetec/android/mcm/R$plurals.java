package com.meltetec.android.mcm;

/**
 * Each field is an int constant inlined into its callers at compile time. Values strictly increase
 * in the listed order with gaps between some of them, and none is zero. A stored value that
 * matches none of them cannot stand for any name here.
 */
public final class R$plurals {
    public static final int activity_sales_subheader = 2131886080;
    public static final int activity_sales_subheader_no_customer = 2131886081;
    public static final int campaign_item_responses = 2131886082;
    public static final int clicks = 2131886084;
    public static final int clicks_count = 2131886085;
    public static final int contact_count = 2131886086;
    public static final int contacts_count = 2131886089;
    public static final int explore_resend_to_non_openers_header = 2131886093;
    public static final int import_history_contacts_undone = 2131886094;
    public static final int opens_plural = 2131886116;
    public static final int postcard_count_suffix = 2131886117;
    public static final int recipients_count = 2131886119;
    public static final int report_detail_ecomm_order_title = 2131886120;
    public static final int report_detail_unique_clicks_label = 2131886121;
    public static final int report_detail_unique_opens_label = 2131886122;
    public static final int resend_new_subscribers_body = 2131886123;
    public static final int resend_nonclickers_body = 2131886124;
    public static final int subscribers_count = 2131886126;
    public static final int subscribes = 2131886127;
    public static final int visits = 2131886129;

    private R$plurals() {
    }
}
