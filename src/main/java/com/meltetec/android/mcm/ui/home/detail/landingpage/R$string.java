package com.meltetec.android.mcm.ui.home.detail.landingpage;

/**
 * Each field identifies a text resource, not the text. getString or TextView.setText(int) resolve
 * it to words. Concatenating the field into a String, or passing it where a CharSequence is
 * expected, shows the number instead. The values are compile-time constants copied into every
 * reader.
 */
public final class R$string {
    public static final int landing_page_accepting_terms = 2132019356;
    public static final int landing_page_button_dialog_hint = 2132019362;
    public static final int landing_page_button_dialog_title = 2132019363;
    public static final int landing_page_creation_exit_confirmation_exit = 2132019368;
    public static final int landing_page_creation_exit_confirmation_resume = 2132019369;
    public static final int landing_page_creation_exit_confirmation_subtitle = 2132019370;
    public static final int landing_page_creation_exit_confirmation_title = 2132019371;
    public static final int landing_page_creation_next_fragment = 2132019372;
    public static final int landing_page_creation_progress = 2132019373;
    public static final int landing_page_detail_date_prefix = 2132019376;
    public static final int landing_page_detail_preview = 2132019382;
    public static final int landing_page_detail_qrcode = 2132019387;
    public static final int landing_page_detail_tip = 2132019391;
    public static final int landing_page_detail_tip_no_title = 2132019392;
    public static final int landing_page_detail_title = 2132019393;
    public static final int landing_page_detail_unpublish_dialog_confirm = 2132019395;
    public static final int landing_page_detail_unpublish_dialog_message = 2132019396;
    public static final int landing_page_detail_unpublish_dialog_title = 2132019397;
    public static final int landing_page_detail_url_copied = 2132019399;
    public static final int landing_page_detail_url_copy = 2132019400;
    public static final int landing_page_detail_url_open = 2132019401;
    public static final int landing_page_detail_url_share = 2132019402;
    public static final int landing_page_preflight_finish_later = 2132019411;
    public static final int landing_page_preflight_launch_title = 2132019412;
    public static final int landing_page_preflight_publish_error = 2132019413;
    public static final int landing_page_preflight_subtitle = 2132019414;
    public static final int landing_page_preflight_touch_hold = 2132019415;
    public static final int landing_page_preview_subscribe_block_button_text = 2132019416;
    public static final int landing_page_preview_subscribe_block_email_address = 2132019417;
    public static final int landing_page_preview_subscribe_block_fname = 2132019418;
    public static final int landing_page_preview_subscribe_block_lname = 2132019419;
    public static final int landing_page_preview_subscribe_block_marketing_permissions = 2132019420;
    public static final int landing_page_preview_subscribe_block_marketing_permissions_desc = 2132019421;
    public static final int landing_page_report_daily = 2132019467;
    public static final int landing_page_report_report = 2132019469;
    public static final int landing_page_report_url_copied = 2132019473;
    public static final int landing_page_report_weekly = 2132019475;
    public static final int landing_page_style_button_message_generic = 2132019477;
    public static final int landing_page_style_link_generic = 2132019481;
    public static final int landing_page_submission_submit = 2132019485;
    public static final int landing_page_subscribe_select_audience = 2132019486;
    public static final int landing_page_tracking_title = 2132019491;
    /**
     * Falls outside the landing_page_ naming run but is an ordinary string ID all the same. Its
     * value is far from its neighbours, so an ID must never be computed by offset from another
     * field.
     */
    public static final int subscribe_block_error_title = 2132021038;

    private R$string() {
    }
}
