package com.meltetec.android.mcm;

/**
 * Holds one int constant per layout name. Every field is static final with a literal value, so
 * javac copies the number into each class that reads it. A changed value reaches a caller only
 * when that caller is compiled again.
 */
public final class R$layout {
    /**
     * Values strictly increase in the order the names are listed, and no two fields share a value,
     * so each value maps back to exactly one name in this class. None is zero or negative, so 0 or
     * -1 never equals one of these constants.
     */
    public static final int activity_file_upload = 2131558436;
    /**
     * The step from the previous value is 2, not 1, and many later steps are larger. The numbers
     * in between are not listed here, so a gap must not be read as a free value when adding a
     * field by hand.
     */
    public static final int activity_generic_single_fragment = 2131558438;
    public static final int activity_intro = 2131558439;
    public static final int activity_neapolitan = 2131558442;
    public static final int bottom_sheet_content_studio_move_file = 2131558465;
    public static final int bottom_sheet_content_studio_rename_file = 2131558466;
    public static final int bottom_sheet_content_studio_sort = 2131558467;
    public static final int bottom_sheet_grid_cell_view = 2131558468;
    /**
     * A rename breaks every caller at compile time. A value change compiles cleanly everywhere,
     * and callers that are not rebuilt keep the old number.
     */
    public static final int dialog_address_merge_field = 2131558526;
    public static final int dialog_change_phone_number = 2131558527;
    public static final int dialog_delete_campaign = 2131558530;
    public static final int dialog_delete_list = 2131558531;
    public static final int dialog_edit_metadata = 2131558532;
    public static final int dialog_editor_add_link = 2131558533;
    public static final int dialog_list_settings_manual_address_entry = 2131558536;
    public static final int dialog_lp_published = 2131558537;
    public static final int dialog_press_and_hold = 2131558540;
    public static final int dialog_save_changes = 2131558544;
    public static final int dialog_sp_published = 2131558546;
    /**
     * Because these are constant expressions, they may serve as case labels in a switch over an
     * int. Such a switch keeps matching the old numbers until it is recompiled along with this
     * class.
     */
    public static final int fragment_ad_ecomm = 2131558556;
    public static final int fragment_ad_report = 2131558557;
    public static final int fragment_add_content_block = 2131558561;
    public static final int fragment_confirm_campaign_groups = 2131558597;
    public static final int fragment_content_studio_file = 2131558606;
    public static final int fragment_create_campaign = 2131558607;
    public static final int fragment_create_list = 2131558608;
    public static final int fragment_editor_photo_picker = 2131558615;
    public static final int fragment_grid_bottom_sheet = 2131558624;
    public static final int fragment_home_campaigns = 2131558626;
    public static final int fragment_list_settings = 2131558645;
    public static final int fragment_message_bottom_sheet_dialog = 2131558649;
    public static final int fragment_multivariate_report_detail = 2131558650;
    public static final int fragment_native_content_studio = 2131558652;
    public static final int fragment_nested_old_pager_with_toolbar = 2131558654;
    public static final int fragment_new_confirm_subscriber_list = 2131558655;
    public static final int fragment_old_campaign_schedule = 2131558658;
    public static final int fragment_pager = 2131558669;
    public static final int fragment_photo_view = 2131558671;
    public static final int fragment_photo_viewer = 2131558672;
    public static final int fragment_plain_text_editing = 2131558673;
    public static final int fragment_pre_flight = 2131558675;
    public static final int fragment_regular_report_detail = 2131558680;
    public static final int fragment_report_detail_ecomm_list = 2131558685;
    public static final int fragment_select_audience_recipients = 2131558692;
    public static final int fragment_select_campaign_audience = 2131558693;
    public static final int fragment_select_campaign_segment = 2131558694;
    public static final int fragment_select_campaign_tag = 2131558695;
    public static final int fragment_select_campaign_template = 2131558696;
    public static final int fragment_selected_campaign_recipients = 2131558697;
    public static final int fragment_sent_outreach = 2131558698;
    public static final int fragment_subscriber_tags_list = 2131558717;
    public static final int fragment_tooltip_bottom_sheet_dialog = 2131558727;
    public static final int fragment_two_factor = 2131558728;
    public static final int fragment_two_line_cell_bottomsheet = 2131558729;
    public static final int fragment_web_view = 2131558733;
    public static final int layout_delivery_progress = 2131558745;
    public static final int layout_paging_recycler = 2131558746;
    public static final int layout_view_interest_selection = 2131558747;
    public static final int list_item_content_studio_file = 2131558764;
    public static final int list_item_content_studio_folder = 2131558765;
    public static final int new_confirm_subscriber_item = 2131558868;
    public static final int paging_fragment_with_toolbar = 2131558954;
    public static final int social_link_cell = 2131558993;
    public static final int view_add_content_block = 2131559012;
    public static final int view_audience_item = 2131559018;
    public static final int view_blob_modal = 2131559025;
    public static final int view_block_editing_bottom_sheet = 2131559026;
    public static final int view_cell_logo_labeled = 2131559028;
    public static final int view_check_list_item = 2131559029;
    public static final int view_choose_list_item = 2131559031;
    public static final int view_country_stat_item = 2131559038;
    public static final int view_divider_options_toolbar = 2131559040;
    public static final int view_double_nav = 2131559041;
    public static final int view_editor_add_bottom_sheet = 2131559042;
    public static final int view_editor_button_options_toolbar = 2131559043;
    public static final int view_editor_divider_bottom_sheet = 2131559044;
    public static final int view_editor_footer_options_toolbar = 2131559045;
    public static final int view_editor_footer_settings = 2131559046;
    public static final int view_editor_global_styles_bottom_sheet = 2131559047;
    public static final int view_editor_image_options_toolbar = 2131559048;
    public static final int view_editor_social_icon_circle = 2131559049;
    public static final int view_editor_social_options_toolbar = 2131559050;
    public static final int view_editor_text_size = 2131559051;
    public static final int view_editor_toggle_image = 2131559052;
    public static final int view_editor_video_options_toolbar = 2131559053;
    public static final int view_empty_pager = 2131559055;
    public static final int view_errant_state = 2131559056;
    public static final int view_explainer_edit_text = 2131559057;
    public static final int view_explore_suggested_action = 2131559058;
    public static final int view_file_upload_item = 2131559061;
    public static final int view_horizontal_percentage = 2131559067;
    public static final int view_horizontal_stats = 2131559069;
    public static final int view_icon_item = 2131559070;
    public static final int view_image_control_bottom_sheet = 2131559071;
    public static final int view_image_list_item = 2131559072;
    public static final int view_import_history_item = 2131559074;
    public static final int view_interest_category_header = 2131559077;
    public static final int view_interest_category_section = 2131559078;
    public static final int view_item_merge_tag_cell = 2131559079;
    public static final int view_labeled_item = 2131559082;
    public static final int view_list_item = 2131559086;
    public static final int view_max_tag_footer = 2131559088;
    public static final int view_mc_rating_bar = 2131559089;
    public static final int view_multivariate_combination_cell = 2131559090;
    public static final int view_neapolitan_web_view_container = 2131559093;
    public static final int view_new_opens_clicks_bar = 2131559097;
    public static final int view_nuni_add_content_item = 2131559101;
    public static final int view_nuni_block_editing_toolbar = 2131559102;
    public static final int view_nuni_edit_toolbar = 2131559103;
    public static final int view_nuni_fab = 2131559104;
    public static final int view_nuni_preview_toolbar = 2131559105;
    public static final int view_nuni_toolbar_item = 2131559106;
    public static final int view_nuni_web_view_container = 2131559107;
    public static final int view_one_variable = 2131559109;
    public static final int view_opens_clicks_bar = 2131559110;
    public static final int view_outreach_item = 2131559113;
    public static final int view_pager_bottom_spacer = 2131559114;
    public static final int view_plain_stats_app = 2131559116;
    public static final int view_pre_flight_send_header = 2131559118;
    public static final int view_press_and_hold = 2131559119;
    public static final int view_report_clicks_item = 2131559123;
    public static final int view_report_detail_ecomm_order_item = 2131559124;
    public static final int view_report_detail_ecomm_product_header_item = 2131559125;
    public static final int view_report_detail_ecomm_product_item = 2131559126;
    public static final int view_search_result_item = 2131559127;
    public static final int view_section_header = 2131559128;
    public static final int view_section_subheader = 2131559130;
    public static final int view_segment_item = 2131559131;
    public static final int view_send_checklist_divider = 2131559138;
    public static final int view_send_checklist_header = 2131559139;
    public static final int view_send_checklist_item = 2131559140;
    public static final int view_simple_list_item = 2131559148;
    public static final int view_social_icon_style = 2131559149;
    public static final int view_spacer_options_toolbar = 2131559150;
    public static final int view_spinner_item = 2131559151;
    public static final int view_spinner_open_item = 2131559152;
    public static final int view_stats_nav = 2131559153;
    public static final int view_subscriber_item = 2131559155;
    public static final int view_subscriber_tag_header = 2131559156;
    public static final int view_subscriber_tag_item = 2131559157;
    public static final int view_subscribes_unsubscribes = 2131559158;
    public static final int view_swipe_outreach = 2131559159;
    public static final int view_tags_item = 2131559162;
    public static final int view_tags_search = 2131559163;
    public static final int view_template_selector_page = 2131559164;
    public static final int view_text_merge_field = 2131559165;
    public static final int view_toolbar_search = 2131559171;
    public static final int view_two_factor_code = 2131559172;
    public static final int view_two_factor_code_item = 2131559173;
    public static final int view_url_merge_field = 2131559174;
    public static final int view_winning_combination_cell = 2131559179;
    public static final int widget_add_subscribers = 2131559181;
    public static final int widget_campaign_widget_error = 2131559182;
    public static final int widget_config_choose_list = 2131559183;
    public static final int widget_connect_to_mc = 2131559184;
    /**
     * The largest value here leaves 2147483647 - 2131559185 = 15924462 below Integer.MAX_VALUE.
     * Adding a larger offset to any of these ints wraps to a negative number.
     */
    public static final int widget_recent_campaign = 2131559185;

    /**
     * The private constructor keeps the class from being instantiated. Only the static fields are
     * meant for use, and none of them depends on an instance.
     */
    private R$layout() {
    }
}
