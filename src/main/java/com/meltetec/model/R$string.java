package com.meltetec.model;

/**
 * Each constant is a handle to a string resource, to be resolved with Context.getString or
 * Resources.getString; the int is not the text. These are static final int, so their values are
 * copied into callers at compile time, and callers must be rebuilt whenever a value here changes.
 */
public final class R$string {
    public static final int authenticated = 2132017432;
    public static final int authentication_failed = 2132017435;
    public static final int authentication_in_progress = 2132017436;
    public static final int campaign_detail_edit_preview = 2132017578;
    public static final int campaign_detail_pause_edit = 2132017594;
    public static final int campaign_detail_preview = 2132017595;
    /**
     * These are text handles, not campaign status codes. Storing or comparing one as a status
     * would tie saved data to a resource table whose numbering can change between builds.
     */
    public static final int campaign_item_status_active = 2132017653;
    public static final int campaign_item_status_archived = 2132017654;
    public static final int campaign_item_status_canceled = 2132017655;
    public static final int campaign_item_status_canceling = 2132017656;
    public static final int campaign_item_status_complete = 2132017657;
    public static final int campaign_item_status_draft = 2132017658;
    public static final int campaign_item_status_not_connected = 2132017659;
    public static final int campaign_item_status_paused = 2132017660;
    public static final int campaign_item_status_pending = 2132017661;
    public static final int campaign_item_status_preparing = 2132017662;
    public static final int campaign_item_status_processing = 2132017663;
    public static final int campaign_item_status_published = 2132017664;
    public static final int campaign_item_status_rejected = 2132017665;
    public static final int campaign_item_status_schedule = 2132017666;
    public static final int campaign_item_status_sending = 2132017667;
    public static final int campaign_item_status_sent = 2132017668;
    public static final int campaign_item_status_some_paused = 2132017669;
    public static final int campaign_item_status_some_rejected = 2132017670;
    public static final int campaign_item_status_unpublished = 2132017671;
    public static final int contact_details_archived = 2132017975;
    public static final int contact_details_cleaned = 2132017976;
    public static final int contact_details_nonsubscribed = 2132017977;
    public static final int contact_details_subscribed = 2132017978;
    public static final int contact_details_unsubscribed = 2132017979;
    public static final int draft_campaign_subject_line = 2132018293;
    public static final int needs_authentication = 2132019938;
    public static final int role_admin = 2132020677;
    public static final int role_author = 2132020678;
    public static final int role_manager = 2132020680;
    public static final int role_owner = 2132020681;
    public static final int role_viewer = 2132020682;
    /**
     * The type_ entries follow the same rule: they pick display text and do not identify a type.
     */
    public static final int type_abandoned_cart_postcard = 2132021275;
    public static final int type_automation = 2132021276;
    public static final int type_automation_email = 2132021277;
    public static final int type_autoresponder = 2132021278;
    public static final int type_campaign_manager_email = 2132021279;
    public static final int type_customer_journey = 2132021280;
    public static final int type_generic_ad = 2132021282;
    public static final int type_page = 2132021285;
    public static final int type_plain_text = 2132021286;
    public static final int type_postcard = 2132021287;
    public static final int type_reconfirmation = 2132021288;
    public static final int type_recurring_postcard = 2132021289;
    public static final int type_regular = 2132021290;
    public static final int type_rss = 2132021291;
    public static final int type_sms = 2132021292;
    public static final int type_social_post = 2132021293;
    public static final int type_split = 2132021294;
    public static final int type_survey = 2132021295;
    public static final int type_transactional = 2132021296;
    public static final int type_tx = 2132021297;
    public static final int type_variate = 2132021298;
    public static final int type_variate_child = 2132021299;
    public static final int type_website = 2132021300;
    public static final int unknown = 2132021314;
    public static final int verification_in_progress = 2132021352;

    /**
     * The constructor is private so the class is never instantiated; it only holds constants.
     */
    private R$string() {
    }
}
