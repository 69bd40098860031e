package com.meltetec.android.mcm;

/**
 * Every field is a static final int with a literal value, so Java treats it as a compile-time
 * constant and copies the number into each class that reads it. Changing a value here without
 * rebuilding every user leaves those users holding the old number. Each value must match the
 * string entry of the same name in the app's resource table. If a value points nowhere,
 * Resources.getString throws Resources.NotFoundException. If it points at another entry, the wrong
 * text is shown with no error.
 */
public final class R$string {
    /**
     * This is the smallest value in the class, 2132017180. The largest is yup, 2132021422. That
     * span covers 4243 numbers but holds 890 fields, so most numbers inside it are not fields of
     * this class. No field is 0, which Android reserves as the null resource ID.
     */
    public static final int abril_fatface = 2132017180;
    /**
     * Values rise in the same order as the field names but are not contiguous. abril_fatface is
     * 2132017180 and accounts is 2132017184, a step of 4. Do not find a field by adding an offset
     * to another.
     */
    public static final int accounts = 2132017184;
    public static final int activate_account = 2132017186;
    public static final int activity = 2132017190;
    public static final int activity_sales_header = 2132017198;
    public static final int activity_sales_header_untitled = 2132017199;
    public static final int ad_ecomm_empty_subtitle = 2132017221;
    public static final int ad_report_clicks = 2132017231;
    public static final int ad_report_error = 2132017233;
    public static final int ad_report_impressions = 2132017236;
    public static final int ad_report_revenue = 2132017238;
    public static final int ad_report_roi_incomplete_facebook = 2132017240;
    public static final int ad_report_roi_incomplete_google = 2132017241;
    public static final int ad_report_toolbar_title = 2132017242;
    public static final int add_block_boxed_text = 2132017253;
    public static final int add_block_button = 2132017254;
    public static final int add_block_cart = 2132017255;
    public static final int add_block_divider = 2132017258;
    public static final int add_block_footer = 2132017259;
    public static final int add_block_heading = 2132017260;
    public static final int add_block_image = 2132017261;
    public static final int add_block_image_caption = 2132017262;
    public static final int add_block_image_card = 2132017263;
    public static final int add_block_image_group = 2132017264;
    public static final int add_block_paragraph = 2132017266;
    public static final int add_block_product = 2132017268;
    public static final int add_block_product_rec = 2132017269;
    public static final int add_block_promo_code = 2132017270;
    public static final int add_block_rss_header = 2132017271;
    public static final int add_block_rss_items = 2132017272;
    public static final int add_block_social = 2132017273;
    public static final int add_block_social_follow = 2132017274;
    public static final int add_block_social_share = 2132017275;
    public static final int add_block_spacer = 2132017276;
    public static final int add_block_text = 2132017277;
    public static final int add_block_video = 2132017278;
    public static final int add_contact_must_have_list = 2132017282;
    public static final int add_contact_must_have_permission = 2132017283;
    public static final int add_link = 2132017286;
    public static final int add_link_message_email = 2132017287;
    public static final int add_link_message_phone = 2132017288;
    public static final int add_link_message_web = 2132017289;
    public static final int add_subscriber_edit_error = 2132017297;
    public static final int add_subscriber_error = 2132017301;
    public static final int add_subscriber_option_save = 2132017305;
    public static final int add_subscriber_permission = 2132017306;
    public static final int add_subscriber_success = 2132017307;
    public static final int alegreya = 2132017318;
    public static final int alegreya_sans = 2132017319;
    public static final int all_audiences = 2132017320;
    public static final int alt_text = 2132017328;
    public static final int alt_text_hint = 2132017329;
    public static final int announcement_template_subtitle = 2132017337;
    public static final int announcement_template_title = 2132017338;
    public static final int anomaly_action_explore = 2132017339;
    public static final int anomaly_action_resend = 2132017340;
    public static final int anomaly_body_generic_increase_engagement = 2132017341;
    public static final int anomaly_body_generic_unsub_factors = 2132017342;
    public static final int anomaly_body_negative_click_resend_non_clickers = 2132017343;
    public static final int anomaly_body_negative_click_resend_non_openers = 2132017344;
    public static final int anomaly_body_positive_click_resend_new_subscribers = 2132017345;
    public static final int anomaly_body_positive_click_resend_non_openers = 2132017346;
    public static final int anomaly_generic_campaign_title = 2132017348;
    public static final int anomaly_is_this_helpful = 2132017349;
    /**
     * The with_pct and without_pct titles are separate IDs, next to each other at 2132017350 and
     * 2132017351. Choosing between them is the caller's job, and neither can be produced from the
     * other.
     */
    public static final int anomaly_title_click_rate_negative_outlier_with_pct = 2132017350;
    public static final int anomaly_title_click_rate_negative_outlier_without_pct = 2132017351;
    public static final int anomaly_title_click_rate_positive_outlier_with_pct = 2132017352;
    public static final int anomaly_title_click_rate_positive_outlier_without_pct = 2132017353;
    public static final int anomaly_title_generic = 2132017354;
    public static final int anomaly_title_unsub_rate_positive_outlier_with_pct = 2132017355;
    public static final int anomaly_title_unsub_rate_positive_outlier_without_pct = 2132017356;
    public static final int anton = 2132017357;
    public static final int are_you_sure = 2132017373;
    public static final int arial = 2132017374;
    public static final int arimo = 2132017375;
    public static final int arvo = 2132017376;
    public static final int audience = 2132017389;
    public static final int audience_create_error = 2132017392;
    public static final int audience_create_first_time_instruction = 2132017393;
    public static final int audience_create_instruction = 2132017394;
    public static final int audience_settings_title = 2132017422;
    public static final int audience_update_error = 2132017428;
    public static final int audiences = 2132017429;
    public static final int authenticating = 2132017433;
    public static final int authentication_error = 2132017434;
    public static final int back = 2132017524;
    public static final int be_yourself_template_subtitle = 2132017529;
    public static final int be_yourself_template_title = 2132017530;
    public static final int block_background_color = 2132017532;
    public static final int button_color = 2132017547;
    public static final int button_shape = 2132017548;
    public static final int button_style = 2132017549;
    public static final int button_url = 2132017550;
    public static final int camera_permission_required_error_message = 2132017563;
    public static final int campaign_delivered = 2132017564;
    public static final int campaign_detail_automation_dialog_button_pause = 2132017568;
    public static final int campaign_detail_automation_dialog_button_pause_all = 2132017569;
    public static final int campaign_detail_automation_dialog_button_resume = 2132017570;
    public static final int campaign_detail_automation_dialog_button_resume_all = 2132017571;
    public static final int campaign_detail_automation_dialog_cancel = 2132017572;
    public static final int campaign_detail_automation_dialog_message_pause = 2132017573;
    public static final int campaign_detail_automation_dialog_message_resume = 2132017574;
    public static final int campaign_detail_automation_dialog_title_pause = 2132017575;
    public static final int campaign_detail_automation_dialog_title_resume = 2132017576;
    public static final int campaign_detail_from_address_label = 2132017579;
    public static final int campaign_detail_from_name_label = 2132017584;
    public static final int campaign_detail_name_label = 2132017589;
    public static final int campaign_detail_preview_text_label = 2132017603;
    public static final int campaign_detail_subject_label = 2132017616;
    public static final int campaign_detail_unsupported_nuni_block_message = 2132017620;
    public static final int campaign_detail_unsupported_nuni_block_title = 2132017621;
    /**
     * These fields are compile-time constants, so they can serve as case labels in a switch on a
     * string ID. Two fields with the same value in one switch would not compile. Every value in
     * this class is different, because each is larger than the one above it.
     */
    public static final int campaign_index_delete = 2132017624;
    public static final int campaign_index_delete_campaign_error = 2132017625;
    public static final int campaign_index_detail = 2132017626;
    public static final int campaign_index_replicate = 2132017627;
    public static final int campaign_index_report = 2132017628;
    public static final int campaign_is_delivering = 2132017629;
    public static final int campaign_item_active_prefix = 2132017630;
    public static final int campaign_item_archived_prefix = 2132017631;
    public static final int campaign_item_canceling_prefix = 2132017632;
    public static final int campaign_item_cancelled_user_prefix = 2132017633;
    public static final int campaign_item_click = 2132017634;
    public static final int campaign_item_completed_prefix = 2132017635;
    public static final int campaign_item_draft_prefix = 2132017636;
    public static final int campaign_item_impressions = 2132017637;
    public static final int campaign_item_not_connected_prefix = 2132017638;
    public static final int campaign_item_open = 2132017639;
    public static final int campaign_item_order_processing = 2132017640;
    public static final int campaign_item_partially_paused_prefix = 2132017641;
    public static final int campaign_item_partially_published_prefix = 2132017642;
    public static final int campaign_item_paused_prefix = 2132017643;
    public static final int campaign_item_pending_prefix = 2132017644;
    public static final int campaign_item_published_prefix = 2132017645;
    public static final int campaign_item_reach = 2132017646;
    public static final int campaign_item_rejected_prefix = 2132017647;
    public static final int campaign_item_revenue = 2132017648;
    public static final int campaign_item_scheduled_prefix = 2132017649;
    public static final int campaign_item_sending = 2132017650;
    public static final int campaign_item_sent_at = 2132017651;
    public static final int campaign_item_sent_prefix = 2132017652;
    public static final int campaign_item_status_paused = 2132017660;
    public static final int campaign_item_unpublished_prefix = 2132017672;
    public static final int campaign_item_updated_prefix = 2132017673;
    public static final int campaign_sale_summary_notification_title = 2132017675;
    public static final int campaign_search_subtitle = 2132017676;
    public static final int campaign_url_copied = 2132017677;
    public static final int campaign_widget_error = 2132017682;
    public static final int campaigns = 2132017683;
    public static final int campaigns_label = 2132017685;
    public static final int campaigns_status_archived_subtitle = 2132017692;
    public static final int campaigns_status_archived_title = 2132017693;
    public static final int campaigns_status_completed_subtitle = 2132017694;
    public static final int campaigns_status_completed_title = 2132017695;
    public static final int campaigns_status_drafts_subtitle = 2132017696;
    public static final int campaigns_status_drafts_title = 2132017697;
    public static final int campaigns_status_ongoing_subtitle = 2132017698;
    public static final int campaigns_status_ongoing_title = 2132017699;
    public static final int campaigns_status_recent_subtitle = 2132017700;
    public static final int campaigns_status_recent_title = 2132017701;
    public static final int campaigns_status_sheet_title = 2132017702;
    public static final int campaigns_type_ad_title = 2132017703;
    public static final int campaigns_type_all_campaigns_title = 2132017704;
    public static final int campaigns_type_all_reports_title = 2132017705;
    public static final int campaigns_type_automation_title = 2132017706;
    public static final int campaigns_type_email_title = 2132017707;
    public static final int campaigns_type_landing_pages_title = 2132017708;
    public static final int campaigns_type_sheet_title = 2132017709;
    public static final int campaigns_type_sms_title = 2132017710;
    public static final int campaigns_type_social_posts_title = 2132017711;
    public static final int campaigns_type_surveys_title = 2132017712;
    public static final int campaigns_type_websites_title = 2132017713;
    /**
     * This cancel field is separate from the other cancel-like fields, such as
     * campaign_detail_automation_dialog_cancel at 2132017572 and neapolitan_delete_cancel at
     * 2132019921. Each dialog refers to its own field.
     */
    public static final int cancel = 2132017714;
    public static final int cannot_find_camera_app = 2132017720;
    public static final int catamaran = 2132017766;
    public static final int cd_freddie = 2132017768;
    public static final int change_phone_number = 2132017778;
    public static final int choose_an_audience = 2132017782;
    /**
     * In this run each stat is followed at +1 by its _tooltip field, from 2132017815 through
     * 2132017848, which is 17 pairs. The pairing is true only of the values below. Any code that
     * adds 1 to a stat to get its tooltip relies on that layout and not on any rule of the class.
     */
    public static final int cjb_stat_abuse_reports = 2132017815;
    public static final int cjb_stat_abuse_reports_tooltip = 2132017816;
    public static final int cjb_stat_avg_order_revenue = 2132017817;
    public static final int cjb_stat_avg_order_revenue_tooltip = 2132017818;
    public static final int cjb_stat_bounced = 2132017819;
    public static final int cjb_stat_bounced_tooltip = 2132017820;
    public static final int cjb_stat_click_rate = 2132017821;
    public static final int cjb_stat_click_rate_tooltip = 2132017822;
    public static final int cjb_stat_clicked = 2132017823;
    public static final int cjb_stat_clicked_tooltip = 2132017824;
    public static final int cjb_stat_clicks_per_unique_opens = 2132017825;
    public static final int cjb_stat_clicks_per_unique_opens_tooltip = 2132017826;
    public static final int cjb_stat_emails_sent = 2132017827;
    public static final int cjb_stat_emails_sent_tooltip = 2132017828;
    public static final int cjb_stat_open_rate = 2132017829;
    public static final int cjb_stat_open_rate_tooltip = 2132017830;
    public static final int cjb_stat_opened = 2132017831;
    public static final int cjb_stat_opened_tooltip = 2132017832;
    public static final int cjb_stat_orders = 2132017833;
    public static final int cjb_stat_orders_tooltip = 2132017834;
    public static final int cjb_stat_revenue = 2132017835;
    public static final int cjb_stat_revenue_tooltip = 2132017836;
    public static final int cjb_stat_total_journeys_completed = 2132017837;
    public static final int cjb_stat_total_journeys_completed_tooltip = 2132017838;
    public static final int cjb_stat_total_journeys_started = 2132017839;
    public static final int cjb_stat_total_journeys_started_tooltip = 2132017840;
    public static final int cjb_stat_total_opens = 2132017841;
    public static final int cjb_stat_total_opens_tooltip = 2132017842;
    public static final int cjb_stat_unique_journeys_started = 2132017843;
    public static final int cjb_stat_unique_journeys_started_tooltip = 2132017844;
    public static final int cjb_stat_unsubscribe_rate = 2132017845;
    public static final int cjb_stat_unsubscribe_rate_tooltip = 2132017846;
    public static final int cjb_stat_unsubscribed = 2132017847;
    public static final int cjb_stat_unsubscribed_tooltip = 2132017848;
    public static final int clearance_action_view_help = 2132017869;
    public static final int clearance_msg_contact_consents_to_email = 2132017870;
    public static final int clearance_msg_contact_consents_to_sms = 2132017871;
    public static final int clearance_msg_get_created_at = 2132017872;
    public static final int clearance_msg_has_access_to_thread = 2132017873;
    public static final int clearance_msg_has_emails_left = 2132017874;
    public static final int clearance_msg_login_has_role = 2132017875;
    public static final int clearance_msg_out_of_cookies = 2132017876;
    public static final int clearance_msg_permitted_to_send_outbound = 2132017877;
    public static final int clearance_msg_user_can_send = 2132017878;
    public static final int clearance_title_contact_consents_to_sms = 2132017879;
    public static final int clicked = 2132017885;
    public static final int clicks = 2132017886;
    public static final int close = 2132017887;
    public static final int comic_sans = 2132017893;
    public static final int completed = 2132017914;
    public static final int completion_percentage_notification = 2132017915;
    public static final int confirm = 2132017916;
    public static final int contacts = 2132018087;
    public static final int contacts_preposition = 2132018091;
    public static final int content_manager_file_upload_share_sheet_title = 2132018094;
    public static final int content_manager_file_uploading_progress_dialog_message = 2132018095;
    public static final int content_studio_all_folders = 2132018096;
    public static final int content_studio_confirm_delete_message = 2132018097;
    public static final int content_studio_confirm_delete_negative = 2132018098;
    public static final int content_studio_confirm_delete_positive = 2132018099;
    public static final int content_studio_confirm_delete_title = 2132018100;
    public static final int content_studio_deleting = 2132018101;
    public static final int content_studio_file_downloaded = 2132018110;
    public static final int content_studio_file_updated = 2132018114;
    public static final int content_studio_file_url_copied = 2132018115;
    public static final int content_studio_files_deleted = 2132018116;
    public static final int content_studio_files_not_deleted = 2132018117;
    public static final int content_studio_folder = 2132018118;
    public static final int content_studio_max_files_selected = 2132018119;
    public static final int content_studio_no_image_picker = 2132018121;
    public static final int content_studio_sort_a_to_z = 2132018124;
    public static final int content_studio_sort_largest_first = 2132018126;
    public static final int content_studio_sort_newest_first = 2132018127;
    public static final int content_studio_sort_oldest_first = 2132018128;
    public static final int content_studio_sort_smallest_first = 2132018129;
    public static final int content_studio_sort_z_to_a = 2132018130;
    public static final int content_studio_storage_permission_needed_message = 2132018131;
    public static final int content_studio_storage_permission_needed_title = 2132018132;
    public static final int content_studio_title = 2132018133;
    public static final int content_studio_updating = 2132018138;
    public static final int content_studio_upload_successful = 2132018139;
    public static final int content_studio_uploading = 2132018140;
    public static final int corner_radius = 2132018161;
    public static final int could_not_complete_two_factor = 2132018162;
    public static final int courier_new = 2132018166;
    public static final int create_campaign_landing_page_error = 2132018177;
    public static final int create_campaign_landing_page_progress = 2132018178;
    public static final int create_campaign_nuni_email_progress = 2132018182;
    public static final int create_campaign_social_post_created_published_subtitle = 2132018187;
    public static final int create_campaign_social_post_created_scheduled_subtitle = 2132018188;
    public static final int create_campaign_social_post_created_scheduled_subtitle_no_on = 2132018189;
    public static final int creating_audience = 2132018198;
    public static final int date = 2132018221;
    public static final int date_at_time = 2132018222;
    /**
     * Related time fields are not laid out alike. hour is 2132018565 and hour + 1 is hours,
     * 2132018566. day is 2132018223, but day + 1 is day_month, 2132018224, and days is 2132018225.
     * minute starts a run with no such extra entry: minute 2132019818, minutes 2132019819,
     * minutes_ago 2132019820.
     */
    public static final int day = 2132018223;
    public static final int day_month = 2132018224;
    public static final int days = 2132018225;
    public static final int days_ago = 2132018226;
    public static final int default_permission_reminder = 2132018231;
    public static final int default_plain_text_content = 2132018232;
    public static final int default_plain_text_content_error = 2132018233;
    public static final int default_plain_text_enter_content_string = 2132018234;
    public static final int default_subject_line = 2132018236;
    public static final int delete_campaign_error = 2132018245;
    public static final int delete_campaign_success = 2132018246;
    public static final int delete_email_campaign_description = 2132018248;
    public static final int delete_email_campaign_title = 2132018249;
    public static final int delivered = 2132018250;
    public static final int delivery_cancelled = 2132018251;
    public static final int della_respira = 2132018254;
    public static final int did_you_know = 2132018258;
    public static final int discard = 2132018260;
    public static final int discard_changes = 2132018261;
    public static final int divider_color = 2132018262;
    public static final int divider_style = 2132018263;
    public static final int divider_thickness = 2132018264;
    public static final int dm_sans = 2132018265;
    public static final int domain_verification_required_body = 2132018280;
    public static final int domain_verification_required_title = 2132018281;
    public static final int domains_navigate_title = 2132018286;
    public static final int edit_contact_tags_add = 2132018304;
    public static final int edit_metadata_error = 2132018307;
    public static final int edit_metadata_no_emojis = 2132018308;
    public static final int edit_metadata_title = 2132018310;
    public static final int edit_plain_text = 2132018311;
    public static final int editor_replace_image = 2132018312;
    public static final int editor_replace_logo = 2132018313;
    public static final int educate_template_subtitle = 2132018314;
    public static final int educate_template_title = 2132018315;
    public static final int email_client_title = 2132018318;
    public static final int email_report_null_title = 2132018324;
    public static final int email_survey_notification_title = 2132018330;
    public static final int empty_subtitle_default = 2132018357;
    public static final int empty_title_default = 2132018359;
    public static final int error_generic = 2132018371;
    public static final int explore = 2132018391;
    public static final int explore_add_logo_button = 2132018392;
    public static final int explore_add_logo_header = 2132018393;
    public static final int explore_add_logo_subheader = 2132018394;
    public static final int explore_learn_more = 2132018400;
    public static final int explore_resend_to_non_openers_button = 2132018406;
    public static final int explore_resend_to_non_openers_subheader = 2132018407;
    public static final int explore_verify_domain_button = 2132018410;
    public static final int explore_verify_domain_header = 2132018411;
    public static final int explore_verify_domain_subheader = 2132018412;
    public static final int external_read_permission_required_error_message = 2132018414;
    public static final int featured_templates_subtitle = 2132018426;
    public static final int featured_templates_title = 2132018427;
    public static final int feedback_happy_state_header = 2132018428;
    public static final int file_upload_cancel_button = 2132018435;
    public static final int file_upload_canceled_detail = 2132018436;
    public static final int file_upload_canceled_title = 2132018437;
    public static final int file_upload_complete = 2132018438;
    public static final int file_upload_complete_detail = 2132018439;
    public static final int file_upload_failed = 2132018440;
    public static final int file_upload_failed_detail = 2132018441;
    public static final int file_upload_failed_detail_generic = 2132018442;
    public static final int file_upload_failed_out_of_memory = 2132018443;
    public static final int file_upload_failed_partial = 2132018444;
    public static final int file_upload_file_selected_for_upload = 2132018445;
    public static final int file_upload_files_selected_for_upload = 2132018446;
    public static final int file_upload_log_in_required = 2132018449;
    public static final int file_upload_title = 2132018450;
    public static final int file_uploading_detail_processing = 2132018451;
    public static final int file_uploading_detail_progress = 2132018452;
    public static final int file_uploading_detail_progress_some_failed = 2132018453;
    public static final int file_uploading_to_mailchimp = 2132018454;
    public static final int follow_up_template_subtitle = 2132018472;
    public static final int follow_up_template_title = 2132018473;
    public static final int font = 2132018474;
    public static final int font_style = 2132018475;
    public static final int footer_preferences_link_title = 2132018480;
    public static final int footer_unsubscribe_link_detail = 2132018485;
    public static final int footer_unsubscribe_link_title = 2132018486;
    public static final int footer_update_preferences_detail = 2132018488;
    public static final int footer_update_preferences_link = 2132018489;
    public static final int forgot_username_error = 2132018497;
    /**
     * format_comma_separation and format_full_name are looked up by ID like every other field
     * here. Whatever arguments their text takes is not set by this class.
     */
    public static final int format_comma_separation = 2132018500;
    public static final int format_full_name = 2132018501;
    public static final int generic_anomaly_detected_notification_title = 2132018513;
    public static final int generic_error_message = 2132018514;
    public static final int generic_error_message_title = 2132018515;
    public static final int generic_one_line_resource = 2132018519;
    public static final int georgia = 2132018521;
    public static final int getting_audience = 2132018522;
    public static final int getting_audiences = 2132018523;
    public static final int gilda_display = 2132018525;
    public static final int google_auth_expired = 2132018540;
    public static final int got_feedback_about_the_homescreen = 2132018547;
    public static final int groups = 2132018549;
    /**
     * The four heading fields are consecutive, 2132018551 to 2132018554. Values here follow the
     * alphabetical order of the names, so nothing fixes heading_2 at heading_1 + 1. Pick each
     * level by its field.
     */
    public static final int heading_1 = 2132018551;
    public static final int heading_2 = 2132018552;
    public static final int heading_3 = 2132018553;
    public static final int heading_4 = 2132018554;
    public static final int helvetica = 2132018556;
    public static final int hour = 2132018565;
    public static final int hours = 2132018566;
    public static final int hours_ago = 2132018567;
    public static final int hours_minutes = 2132018568;
    public static final int illegal_permissions_for_contact_import = 2132018571;
    public static final int illegal_permissions_for_widget = 2132018572;
    public static final int import_history_contacts_imported = 2132018579;
    public static final int import_history_contacts_incomplete = 2132018580;
    public static final int import_history_percent = 2132018588;
    public static final int import_history_source = 2132018589;
    public static final int import_history_status_imported = 2132018590;
    public static final int import_history_status_importing = 2132018591;
    public static final int import_history_status_incomplete = 2132018592;
    public static final int import_history_status_undoing = 2132018593;
    public static final int import_history_status_undone = 2132018594;
    public static final int import_history_undo_dialog_button = 2132018595;
    public static final int import_history_undo_dialog_description = 2132018596;
    public static final int import_history_undo_dialog_header = 2132018597;
    public static final int import_history_undo_error = 2132018598;
    public static final int in_progress = 2132018599;
    public static final int initial_feedback_header = 2132018699;
    /**
     * The six kb_language fields run from 2132019325 to 2132019330. The field above this one is
     * 2132018699, a gap of 626. Values in that gap belong to no field of this class.
     */
    public static final int kb_language_english = 2132019325;
    public static final int kb_language_french = 2132019326;
    public static final int kb_language_german = 2132019327;
    public static final int kb_language_italian = 2132019328;
    public static final int kb_language_portuguese = 2132019329;
    public static final int kb_language_spanish = 2132019330;
    public static final int keep_editing = 2132019331;
    public static final int lack_campaign_permissions = 2132019352;
    public static final int lack_contact_permissions = 2132019353;
    public static final int lack_subscriber_permissions = 2132019354;
    public static final int landing_page_clicks = 2132019364;
    public static final int landing_page_notification_title = 2132019406;
    public static final int landing_page_reach_out_cash_description = 2132019425;
    public static final int landing_page_reach_out_cash_link = 2132019426;
    public static final int landing_page_reach_out_cash_title = 2132019427;
    public static final int landing_page_reach_out_facebook_description = 2132019428;
    public static final int landing_page_reach_out_facebook_link = 2132019429;
    public static final int landing_page_reach_out_facebook_title = 2132019430;
    public static final int landing_page_reach_out_instagram_description = 2132019431;
    public static final int landing_page_reach_out_instagram_link = 2132019432;
    public static final int landing_page_reach_out_instagram_title = 2132019433;
    public static final int landing_page_reach_out_news_letter_description = 2132019434;
    public static final int landing_page_reach_out_news_letter_title = 2132019435;
    public static final int landing_page_reach_out_paypal_description = 2132019436;
    public static final int landing_page_reach_out_paypal_link = 2132019437;
    public static final int landing_page_reach_out_paypal_title = 2132019438;
    public static final int landing_page_reach_out_spotify_description = 2132019439;
    public static final int landing_page_reach_out_spotify_link = 2132019440;
    public static final int landing_page_reach_out_spotify_title = 2132019441;
    public static final int landing_page_reach_out_subscriber_form_description = 2132019442;
    public static final int landing_page_reach_out_subscriber_form_title = 2132019443;
    public static final int landing_page_reach_out_threads_description = 2132019445;
    public static final int landing_page_reach_out_threads_link = 2132019446;
    public static final int landing_page_reach_out_threads_title = 2132019447;
    public static final int landing_page_reach_out_twitch_description = 2132019449;
    public static final int landing_page_reach_out_twitch_link = 2132019450;
    public static final int landing_page_reach_out_twitch_title = 2132019451;
    public static final int landing_page_reach_out_twitter_description = 2132019452;
    public static final int landing_page_reach_out_twitter_link = 2132019453;
    public static final int landing_page_reach_out_twitter_title = 2132019454;
    public static final int landing_page_reach_out_venmo_description = 2132019455;
    public static final int landing_page_reach_out_venmo_link = 2132019456;
    public static final int landing_page_reach_out_venmo_title = 2132019457;
    public static final int landing_page_reach_out_web_description = 2132019458;
    public static final int landing_page_reach_out_web_link = 2132019459;
    public static final int landing_page_reach_out_web_title = 2132019460;
    public static final int landing_page_reach_out_youtube_description = 2132019461;
    public static final int landing_page_reach_out_youtube_link = 2132019462;
    public static final int landing_page_reach_out_youtube_title = 2132019463;
    public static final int landing_page_visits = 2132019494;
    public static final int lato = 2132019499;
    public static final int leave_a_review = 2132019503;
    public static final int leave_signup_twofactor = 2132019504;
    public static final int let_us_know = 2132019506;
    public static final int link = 2132019556;
    public static final int link_url_hint = 2132019557;
    public static final int log_out = 2132019573;
    public static final int log_out_all_accounts = 2132019574;
    public static final int logo = 2132019581;
    public static final int lora = 2132019636;
    public static final int lucida = 2132019639;
    public static final int manually_enter_address = 2132019715;
    public static final int marcellus = 2132019716;
    public static final int matched = 2132019720;
    public static final int maybe_later = 2132019743;
    public static final int mcm_password = 2132019752;
    public static final int mcm_username = 2132019753;
    public static final int merge_tags = 2132019794;
    public static final int merriweather = 2132019795;
    public static final int merriweather_sans = 2132019796;
    public static final int minute = 2132019818;
    public static final int minutes = 2132019819;
    public static final int minutes_ago = 2132019820;
    public static final int multiple_anomalies_detected_notification_body = 2132019888;
    public static final int multivariate_click_label = 2132019889;
    public static final int multivariate_combination_content_label = 2132019890;
    public static final int multivariate_combination_from_address_label = 2132019891;
    public static final int multivariate_combination_from_name_label = 2132019892;
    public static final int multivariate_combination_sent_on_label = 2132019893;
    public static final int multivariate_combination_subject_label = 2132019894;
    public static final int multivariate_from_address_format_string = 2132019896;
    public static final int multivariate_open_label = 2132019897;
    public static final int multivariate_recipients_tested_on_format_string = 2132019899;
    public static final int multivariate_sends_label = 2132019901;
    public static final int multivariate_winner_format_string = 2132019905;
    public static final int must_log_in_for_contact_import = 2132019909;
    public static final int must_log_in_for_widget = 2132019910;
    public static final int nanum_gothic_coding = 2132019912;
    public static final int neapolitan_camera_permissions_message = 2132019917;
    public static final int neapolitan_delete_cancel = 2132019921;
    public static final int neapolitan_delete_delete = 2132019922;
    public static final int neapolitan_delete_description = 2132019923;
    public static final int neapolitan_delete_title = 2132019924;
    public static final int neapolitan_storage_permissions_message = 2132019935;
    public static final int network_connectivity_lost_in_neapolitan_message = 2132019940;
    public static final int network_connectivity_lost_in_neapolitan_negative_button = 2132019941;
    public static final int network_connectivity_lost_in_neapolitan_positive_button = 2132019942;
    public static final int network_connectivity_lost_in_neapolitan_title = 2132019943;
    public static final int network_error = 2132019944;
    public static final int neuton = 2132019946;
    /**
     * Between neuton, 2132019946, and no, 2132020203, there is a gap of 257. A range test between
     * two of these fields can take in values that are not fields here.
     */
    public static final int no = 2132020203;
    public static final int no_active_accounts_login_message = 2132020204;
    public static final int no_camera_permissions = 2132020210;
    public static final int no_chart_data = 2132020216;
    public static final int no_recent_campaign_message = 2132020221;
    public static final int no_reports_permission = 2132020222;
    public static final int not_really = 2132020231;
    public static final int noticia_text = 2132020235;
    /**
     * The eleven notification_channel fields are consecutive, 2132020236 to 2132020246. Any code
     * that matches a stored ID against this set must list the fields and not test a numeric range,
     * because such a range can shift when names are added.
     */
    public static final int notification_channel_anomaly_detection = 2132020236;
    public static final int notification_channel_campaign_preview = 2132020237;
    public static final int notification_channel_campaign_sent = 2132020238;
    public static final int notification_channel_daily_summary = 2132020239;
    public static final int notification_channel_file_upload = 2132020240;
    public static final int notification_channel_import_complete = 2132020241;
    public static final int notification_channel_inbox_message = 2132020242;
    public static final int notification_channel_landing_page_performance = 2132020243;
    public static final int notification_channel_marketing_tips = 2132020244;
    public static final int notification_channel_new_subscribers = 2132020245;
    public static final int notification_channel_per_order = 2132020246;
    public static final int notification_settings_customize_subtitle = 2132020265;
    public static final int notification_settings_save_preferences = 2132020276;
    public static final int notification_settings_skip = 2132020277;
    public static final int notification_settings_subtitle_group_1 = 2132020278;
    public static final int notification_settings_subtitle_group_2 = 2132020279;
    public static final int notification_settings_subtitle_group_3 = 2132020280;
    public static final int notification_settings_title = 2132020281;
    public static final int notification_settings_title_group_1 = 2132020282;
    public static final int notification_settings_title_group_2 = 2132020283;
    public static final int notification_settings_title_group_3 = 2132020284;
    public static final int noto_sans = 2132020289;
    public static final int nuni_text_size_error = 2132020296;
    /**
     * ok and okay are distinct IDs, 2132020297 and 2132020298. Comparing a stored ID with one of
     * them does not match the other.
     */
    public static final int ok = 2132020297;
    public static final int okay = 2132020298;
    public static final int open_sans = 2132020313;
    public static final int opened = 2132020314;
    public static final int opens = 2132020315;
    public static final int options = 2132020316;
    public static final int orders = 2132020317;
    public static final int outreaches_empty_message_all = 2132020362;
    public static final int outreaches_empty_message_all_title = 2132020363;
    public static final int outreaches_empty_message_archived = 2132020364;
    public static final int outreaches_empty_message_archived_title = 2132020365;
    public static final int outreaches_empty_message_completed = 2132020366;
    public static final int outreaches_empty_message_completed_title = 2132020367;
    public static final int outreaches_empty_message_drafts = 2132020368;
    public static final int outreaches_empty_message_drafts_title = 2132020369;
    public static final int outreaches_empty_message_ongoing = 2132020370;
    public static final int outreaches_empty_message_ongoing_title = 2132020371;
    public static final int padding_above = 2132020372;
    public static final int padding_below = 2132020373;
    public static final int paragraph = 2132020374;
    public static final int pause_campaign_error = 2132020387;
    public static final int per_order_ad_campaign_sale_notification_title = 2132020395;
    public static final int per_order_campaign_sale_notification_title = 2132020396;
    public static final int plain_text_editing_exit_confirmation_mesasage = 2132020414;
    public static final int playfair_display = 2132020417;
    public static final int playstore_not_found_msg = 2132020418;
    public static final int please_log_in_first = 2132020419;
    public static final int postcard_notification_title = 2132020449;
    public static final int pre_flight_checklist_error = 2132020462;
    public static final int pre_flight_email_send_subtitle = 2132020463;
    public static final int pre_flight_email_send_title_warnings = 2132020464;
    public static final int pre_flight_schedule_for_later = 2132020469;
    public static final int pre_flight_send_error = 2132020470;
    public static final int pre_flight_send_subtitle = 2132020471;
    public static final int pre_flight_send_subtitle_automation = 2132020472;
    public static final int pre_flight_send_title_automation = 2132020473;
    public static final int pre_flight_touch_and_hold = 2132020474;
    public static final int pre_flight_touch_and_hold_automation = 2132020475;
    public static final int products_template_subtitle = 2132020488;
    public static final int products_template_title = 2132020489;
    public static final int push_notification_preview_compaign_message = 2132020495;
    public static final int push_notification_preview_compaign_title = 2132020496;
    public static final int raleway = 2132020523;
    public static final int recent_campaign_send_count_recipients = 2132020534;
    public static final int recipients = 2132020538;
    public static final int recipients_notification = 2132020539;
    public static final int recursive = 2132020540;
    public static final int refresh = 2132020542;
    public static final int replicate_campaign_error = 2132020548;
    public static final int replicate_campaign_replicating = 2132020549;
    public static final int replicate_campaign_success = 2132020550;
    public static final int reply_notification_action = 2132020551;
    public static final int reply_notification_fail = 2132020552;
    public static final int reply_notification_sent = 2132020553;
    public static final int report_abuse_reports_def = 2132020556;
    public static final int report_abuse_reports_term = 2132020557;
    public static final int report_bounced_def = 2132020559;
    public static final int report_bounced_term = 2132020560;
    public static final int report_click_rate_def = 2132020563;
    public static final int report_click_rate_term = 2132020564;
    public static final int report_detail_abuse_label = 2132020567;
    public static final int report_detail_abuse_title = 2132020568;
    public static final int report_detail_audience_label = 2132020569;
    public static final int report_detail_audience_not_found = 2132020570;
    public static final int report_detail_bounced_label = 2132020571;
    public static final int report_detail_chart_title = 2132020572;
    public static final int report_detail_clicks_label = 2132020574;
    public static final int report_detail_ecomm_error = 2132020575;
    public static final int report_detail_ecomm_order_empty = 2132020576;
    public static final int report_detail_ecomm_orders_label = 2132020577;
    public static final int report_detail_ecomm_product_empty = 2132020578;
    public static final int report_detail_ecomm_product_subtitle = 2132020580;
    public static final int report_detail_ecomm_products_label = 2132020581;
    public static final int report_detail_ecomm_title = 2132020583;
    public static final int report_detail_error = 2132020584;
    public static final int report_detail_forward_opens_label = 2132020586;
    public static final int report_detail_forwarded_label = 2132020587;
    public static final int report_detail_opens_label = 2132020588;
    public static final int report_detail_recipients_label = 2132020589;
    public static final int report_detail_subject_label = 2132020592;
    public static final int report_detail_successfully_delivered_label = 2132020593;
    public static final int report_detail_title = 2132020594;
    public static final int report_detail_total = 2132020595;
    public static final int report_detail_total_clicks_label = 2132020596;
    public static final int report_detail_total_opens_label = 2132020597;
    public static final int report_detail_unique = 2132020598;
    public static final int report_detail_unsubscribers_title = 2132020600;
    public static final int report_detail_unsubscribes_label = 2132020601;
    public static final int report_detail_url_label = 2132020602;
    public static final int report_forwarded_def = 2132020603;
    public static final int report_forwarded_opens_def = 2132020604;
    public static final int report_forwarded_opens_term = 2132020605;
    public static final int report_forwarded_term = 2132020606;
    public static final int report_last_clicked = 2132020607;
    public static final int report_open_rate_def = 2132020608;
    public static final int report_open_rate_term = 2132020609;
    public static final int report_orders_def = 2132020612;
    public static final int report_orders_term = 2132020613;
    public static final int report_recipients_def = 2132020614;
    public static final int report_recipients_term = 2132020617;
    public static final int report_shortcut_replicate = 2132020618;
    public static final int report_shortcut_replicate_cta = 2132020619;
    public static final int report_successful_deliveries_def = 2132020620;
    public static final int report_successful_deliveries_term = 2132020621;
    public static final int report_total_clicks_def = 2132020622;
    public static final int report_total_clicks_term = 2132020623;
    public static final int report_total_opens_def = 2132020624;
    public static final int report_total_opens_term = 2132020625;
    public static final int report_total_revenue_def = 2132020626;
    public static final int report_total_revenue_term = 2132020627;
    public static final int report_unique_clicks_def = 2132020628;
    public static final int report_unique_clicks_term = 2132020629;
    public static final int report_unique_opens_def = 2132020630;
    public static final int report_unique_opens_term = 2132020631;
    public static final int report_unsubscribes_def = 2132020634;
    public static final int report_unsubscribes_term = 2132020635;
    public static final int resend = 2132020639;
    public static final int resend_new_subscribers_subtitle = 2132020641;
    public static final int resend_new_subscribers_title = 2132020642;
    public static final int resend_nonclickers_subtitle = 2132020643;
    public static final int resend_nonclickers_title = 2132020644;
    public static final int resend_nonopeners_body_late = 2132020645;
    public static final int resend_nonopeners_body_same_day = 2132020646;
    public static final int resend_nonopeners_body_same_week = 2132020647;
    public static final int resend_nonopeners_draft_created = 2132020649;
    public static final int resend_nonopeners_edit_progress = 2132020651;
    public static final int resend_nonopeners_error_replicate = 2132020652;
    public static final int resend_nonopeners_error_send = 2132020653;
    public static final int resend_nonopeners_estimate = 2132020654;
    public static final int resend_nonopeners_notification_description_recipient = 2132020656;
    public static final int resend_nonopeners_notification_title = 2132020657;
    public static final int resend_nonopeners_subtitle = 2132020659;
    public static final int resend_nonopeners_subtitle_report_detail = 2132020660;
    public static final int resend_nonopeners_title = 2132020661;
    public static final int resend_nonpurchasers_title = 2132020663;
    public static final int resend_shortcut_cta = 2132020664;
    public static final int resend_sms = 2132020665;
    public static final int reset_code = 2132020666;
    public static final int resume_campaign_error = 2132020668;
    public static final int retry = 2132020671;
    public static final int revenue = 2132020672;
    public static final int roboto = 2132020676;
    public static final int save = 2132020690;
    public static final int save_dialog_continue_button = 2132020692;
    public static final int save_dialog_discard_button = 2132020693;
    public static final int saved_templates_subtitle = 2132020695;
    public static final int saved_templates_title = 2132020696;
    public static final int schedule_button = 2132020697;
    public static final int schedule_disclaimer = 2132020698;
    public static final int schedule_error = 2132020699;
    public static final int schedule_feature_disabled_body = 2132020700;
    public static final int schedule_feature_disabled_positive = 2132020701;
    public static final int schedule_feature_disabled_title = 2132020702;
    public static final int schedule_header = 2132020703;
    public static final int schedule_invalid_error = 2132020704;
    public static final int schedule_past_error = 2132020705;
    public static final int search = 2132020708;
    public static final int search_campaign_recipients_empty_description = 2132020709;
    public static final int search_results_campaign_error_subtitle = 2132020713;
    public static final int search_results_title = 2132020715;
    public static final int segments = 2132020722;
    public static final int select_recipients_send_to_group_empty_header_audience = 2132020731;
    public static final int select_recipients_send_to_group_empty_subheader = 2132020732;
    public static final int select_recipients_send_to_group_matched_empty_subheader = 2132020733;
    public static final int select_recipients_send_to_segment_save_error = 2132020740;
    public static final int select_recipients_send_to_tag_save_error = 2132020748;
    public static final int select_time = 2132020754;
    public static final int selected_campaign_recipients_title = 2132020758;
    public static final int send = 2132020759;
    public static final int send_checklist_errors = 2132020760;
    public static final int send_checklist_required = 2132020761;
    public static final int send_checklist_subtitle_campaign = 2132020763;
    public static final int send_checklist_title_campaign = 2132020765;
    public static final int send_checklist_warnings = 2132020766;
    public static final int send_error_dialog_title = 2132020767;
    public static final int settings = 2132020778;
    public static final int setup_add_contact_widget = 2132020785;
    public static final int setup_recent_campaigns_widget = 2132020786;
    public static final int share_feedback = 2132020793;
    public static final int share_pdf_bitmap_error = 2132020795;
    public static final int share_pdf_intent_error = 2132020796;
    public static final int share_pdf_report_error = 2132020797;
    public static final int share_pdf_report_intent_title = 2132020798;
    public static final int share_report_intent_title = 2132020814;
    public static final int shortcut_add_contact_disabled_message = 2132020825;
    public static final int shortcut_add_contact_long_label = 2132020826;
    public static final int shortcut_add_contact_short_label = 2132020827;
    public static final int shortcut_audience_disabled_message = 2132020828;
    public static final int shortcut_audience_long_label = 2132020829;
    public static final int shortcut_audience_short_label = 2132020830;
    public static final int shortcut_reports_disabled_message = 2132020831;
    public static final int shortcut_reports_long_label = 2132020832;
    public static final int shortcut_reports_short_label = 2132020833;
    public static final int single_anomaly_detected_notification_body = 2132020853;
    /**
     * Each social_block name comes as three fields in a row: the name, _alt and _base_url. For
     * example bluesky is 2132020857, bluesky_alt 2132020858 and bluesky_base_url 2132020859. The
     * gap between groups is not fixed. email_base_url is 2132020865 but facebook is 2132020867, so
     * stepping by three from one group's first field does not reach the next group.
     */
    public static final int social_block_bluesky = 2132020857;
    public static final int social_block_bluesky_alt = 2132020858;
    public static final int social_block_bluesky_base_url = 2132020859;
    public static final int social_block_discord = 2132020860;
    public static final int social_block_discord_alt = 2132020861;
    public static final int social_block_discord_base_url = 2132020862;
    public static final int social_block_email = 2132020863;
    public static final int social_block_email_alt = 2132020864;
    public static final int social_block_email_base_url = 2132020865;
    public static final int social_block_facebook = 2132020867;
    public static final int social_block_facebook_alt = 2132020868;
    public static final int social_block_facebook_base_url = 2132020869;
    public static final int social_block_instagram = 2132020871;
    public static final int social_block_instagram_alt = 2132020872;
    public static final int social_block_instagram_base_url = 2132020873;
    /**
     * These two link_description fields sit between the instagram and linkedin groups, at
     * 2132020875 and 2132020876. A loop that walks the social groups by value would land on them.
     */
    public static final int social_block_link_description = 2132020875;
    public static final int social_block_link_description_no_username = 2132020876;
    public static final int social_block_linkedin = 2132020877;
    public static final int social_block_linkedin_alt = 2132020878;
    public static final int social_block_linkedin_base_url = 2132020879;
    public static final int social_block_patreon = 2132020881;
    public static final int social_block_patreon_alt = 2132020882;
    public static final int social_block_patreon_base_url = 2132020883;
    public static final int social_block_pinterest = 2132020884;
    public static final int social_block_pinterest_alt = 2132020885;
    public static final int social_block_pinterest_base_url = 2132020886;
    public static final int social_block_reddit = 2132020888;
    public static final int social_block_reddit_alt = 2132020889;
    public static final int social_block_reddit_base_url = 2132020890;
    public static final int social_block_snapchat = 2132020891;
    public static final int social_block_snapchat_alt = 2132020892;
    public static final int social_block_snapchat_base_url = 2132020893;
    public static final int social_block_spotify = 2132020894;
    public static final int social_block_spotify_alt = 2132020895;
    public static final int social_block_spotify_base_url = 2132020896;
    public static final int social_block_telegram = 2132020897;
    public static final int social_block_telegram_alt = 2132020898;
    public static final int social_block_telegram_base_url = 2132020899;
    public static final int social_block_threads = 2132020900;
    public static final int social_block_threads_alt = 2132020901;
    public static final int social_block_threads_base_url = 2132020902;
    public static final int social_block_tiktok = 2132020903;
    public static final int social_block_tiktok_alt = 2132020904;
    public static final int social_block_tiktok_base_url = 2132020905;
    public static final int social_block_twitch = 2132020906;
    public static final int social_block_twitch_alt = 2132020907;
    public static final int social_block_twitch_base_url = 2132020908;
    public static final int social_block_twitter = 2132020909;
    public static final int social_block_twitter_alt = 2132020910;
    public static final int social_block_twitter_base_url = 2132020911;
    public static final int social_block_website = 2132020913;
    public static final int social_block_website_alt = 2132020914;
    public static final int social_block_website_base_url = 2132020915;
    public static final int social_block_whatsapp = 2132020917;
    public static final int social_block_whatsapp_alt = 2132020918;
    public static final int social_block_whatsapp_base_url = 2132020919;
    public static final int social_block_youtube = 2132020920;
    public static final int social_block_youtube_alt = 2132020921;
    public static final int social_block_youtube_base_url = 2132020922;
    public static final int social_icon_style_title = 2132020925;
    public static final int social_link_title = 2132020926;
    public static final int sort_title_alphabetical = 2132020983;
    public static final int sort_title_recent = 2132020984;
    public static final int source_code_pro = 2132020986;
    public static final int source_sans_pro = 2132020987;
    public static final int space_mono = 2132020990;
    public static final int spacer_height = 2132020992;
    public static final int story_template_subtitle = 2132021010;
    public static final int story_template_title = 2132021011;
    public static final int subscriber_count = 2132021043;
    public static final int subscriber_count_with_percentage = 2132021044;
    public static final int subscriber_tags_menu_edit = 2132021056;
    public static final int subscriber_tags_menu_save = 2132021057;
    public static final int success_moment_automation_set_up_subtitle = 2132021065;
    public static final int success_moment_contact_import_subtitle = 2132021066;
    public static final int success_moment_email_subtitle = 2132021067;
    public static final int success_moment_embed_survey_email_button = 2132021068;
    public static final int success_moment_embed_survey_email_subtitle = 2132021069;
    public static final int success_moment_enable_notif_recommendation = 2132021070;
    public static final int success_moment_improve_open_rate_recommendation = 2132021071;
    public static final int success_moment_landing_page_subtitle = 2132021072;
    public static final int success_moment_nice_work_title = 2132021073;
    public static final int success_moment_off_they_go_title = 2132021074;
    public static final int success_moment_open_settings_recommendation = 2132021075;
    public static final int success_moment_rock_on_title = 2132021076;
    public static final int success_moment_rstnc_subtitle = 2132021077;
    public static final int success_moment_rstno_subtitle = 2132021078;
    public static final int success_moment_rstnp_subtitle = 2132021079;
    public static final int success_moment_rstns_subtitle = 2132021080;
    public static final int success_moment_scheduled_email_subtitle = 2132021081;
    public static final int success_moment_view_list_imports = 2132021083;
    public static final int success_moment_view_survey = 2132021084;
    public static final int success_moment_you_did_it_title = 2132021085;
    public static final int syncopate = 2132021147;
    public static final int tags = 2132021154;
    public static final int tags_list_active_tags = 2132021156;
    public static final int tags_list_create_error = 2132021157;
    public static final int tags_list_current_tags = 2132021158;
    public static final int tags_list_empty_header = 2132021159;
    public static final int tags_list_empty_subheader = 2132021160;
    public static final int tags_list_error_subheader = 2132021161;
    public static final int tags_list_header = 2132021162;
    public static final int tags_list_new_tags = 2132021164;
    public static final int tags_list_recent_tags = 2132021165;
    public static final int tahoma = 2132021171;
    public static final int test_email_send = 2132021204;
    public static final int text_color = 2132021211;
    public static final int text_size = 2132021212;
    public static final int time = 2132021224;
    public static final int times_new_roman = 2132021227;
    public static final int today = 2132021228;
    public static final int today_at = 2132021229;
    public static final int today_time = 2132021230;
    public static final int tomorrow = 2132021231;
    public static final int tomorrow_at = 2132021232;
    public static final int tomorrow_time = 2132021233;
    public static final int tooltip_done = 2132021237;
    public static final int tooltip_header = 2132021239;
    public static final int touch_and_hold_to_delete = 2132021247;
    public static final int trebuchet_ms = 2132021248;
    public static final int try_again = 2132021249;
    public static final int turn_on_notifications_recommendation = 2132021252;
    public static final int two_factor_authenticator = 2132021254;
    public static final int two_factor_cant_find_app = 2132021255;
    public static final int two_factor_code_auth_incorrect = 2132021256;
    public static final int two_factor_code_expired = 2132021258;
    public static final int two_factor_code_incorrect = 2132021259;
    public static final int two_factor_get_authenticator = 2132021261;
    public static final int two_factor_login_resend_code_message = 2132021262;
    public static final int two_factor_open_authenticator = 2132021263;
    public static final int two_factor_paste_code = 2132021264;
    public static final int two_factor_resend_code_error = 2132021265;
    public static final int two_factor_resend_sms_sent = 2132021266;
    public static final int two_factor_resending_code = 2132021267;
    public static final int two_factor_signup_description = 2132021268;
    public static final int two_factor_signup_did_not_receive_code = 2132021269;
    public static final int two_factor_signup_enter_diff_phone = 2132021270;
    public static final int two_factor_signup_resend_confirm = 2132021272;
    public static final int two_factor_signup_send_new_code = 2132021273;
    public static final int two_factor_sms = 2132021274;
    public static final int type_facebook_ad = 2132021281;
    public static final int type_google_ad = 2132021283;
    public static final int unauthorized_error = 2132021311;
    public static final int unknown = 2132021314;
    public static final int unresolvable_errors_subtitle = 2132021316;
    public static final int unresolvable_errors_title = 2132021317;
    public static final int unsubscribes = 2132021328;
    public static final int untitled = 2132021333;
    public static final int update_campaign_recipients_error = 2132021335;
    public static final int update_campaign_recipients_message = 2132021336;
    public static final int update_notification_settings_recommendation = 2132021338;
    public static final int updated_campaign_content = 2132021339;
    public static final int updating_audience = 2132021340;
    public static final int updating_campaign_content = 2132021341;
    public static final int updating_campaign_content_error = 2132021342;
    public static final int variables_content = 2132021347;
    public static final int variables_from_name = 2132021348;
    public static final int variables_send_time = 2132021349;
    public static final int variables_subject_line = 2132021350;
    public static final int verdana = 2132021351;
    public static final int video_url = 2132021366;
    public static final int video_url_hint = 2132021367;
    public static final int whoops = 2132021405;
    public static final int widget_error = 2132021408;
    public static final int work_sans = 2132021411;
    /**
     * x_is_required is looked up by ID like every other field here. Any argument its text takes is
     * not set by this class.
     */
    public static final int x_is_required = 2132021412;
    /**
     * yes and yup are separate fields, 2132021415 and 2132021422. Code that treats both as the
     * same answer has to check both values.
     */
    public static final int yes = 2132021415;
    public static final int yesterday = 2132021416;
    public static final int yesterday_at = 2132021417;
    public static final int yesterday_lower = 2132021418;
    /**
     * The three-step pattern that holds for today does not carry over to yesterday. today is
     * 2132021228, today_at 2132021229 and today_time 2132021230. yesterday is 2132021416 and
     * yesterday_at 2132021417, but yesterday + 2 is 2132021418, which is yesterday_lower.
     * yesterday_time is 2132021419. Always name the field and never derive one from another.
     */
    public static final int yesterday_time = 2132021419;
    /**
     * This is the largest value, 2132021422, which is still below Integer.MAX_VALUE, 2147483647,
     * so every field fits in a positive int.
     */
    public static final int yup = 2132021422;

    /**
     * The private constructor means no instance can be made from outside, and with the class final
     * nothing can extend it. The class has only static constants, so an instance would have no
     * use.
     */
    private R$string() {
    }
}
