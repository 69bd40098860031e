package com.meltetec.android.mcm;

/**
 * Drawable resource IDs. Each one is a compile-time constant, so referencing classes embed the
 * number itself, and every user must be rebuilt after a change here. IDs can shift between builds,
 * so never persist them in preferences or saved state.
 */
public final class R$drawable {
    public static final int account = 2131230852;

    public static final int close = 2131230915;

    public static final int divider_drawable = 2131230965;

    /**
     * Values follow alphabetical name order, not the word in the name. featured_layout_one is
     * 2131230977, and one plus 1 gives 2131230978, which is featured_layout_six. Map each layout
     * to its constant by name.
     */
    public static final int featured_layout_five = 2131230975;

    public static final int featured_layout_four = 2131230976;

    public static final int featured_layout_one = 2131230977;

    public static final int featured_layout_six = 2131230978;

    public static final int featured_layout_three = 2131230979;

    public static final int featured_layout_two = 2131230980;

    public static final int ic_add_contact = 2131230999;

    public static final int ic_address_book = 2131231004;

    public static final int ic_alert_error = 2131231007;

    public static final int ic_alert_warning = 2131231008;

    public static final int ic_back_primary_action = 2131231050;

    public static final int ic_bucket_archived_flag = 2131231071;

    public static final int ic_bucket_done_flag = 2131231072;

    public static final int ic_bucket_drafts_flag = 2131231073;

    public static final int ic_bucket_ongoing_flag = 2131231074;

    public static final int ic_bucket_recent = 2131231075;

    public static final int ic_bucket_tick = 2131231076;

    /**
     * Campaign icons form one alphabetical block from 2131231098 to 2131231106. Still refer to
     * each by name, not by an offset from ic_campaign_ad.
     */
    public static final int ic_campaign_ad = 2131231098;

    public static final int ic_campaign_all = 2131231099;

    public static final int ic_campaign_automation = 2131231100;

    public static final int ic_campaign_email = 2131231101;

    public static final int ic_campaign_landing_page = 2131231102;

    public static final int ic_campaign_sms = 2131231103;

    public static final int ic_campaign_social_post = 2131231104;

    public static final int ic_campaign_survey = 2131231105;

    public static final int ic_campaign_website = 2131231106;

    /**
     * The ic_cb_ block runs without gaps from 2131231126 to 2131231143, but ic_cc_added follows at
     * 2131231144. A numeric range check would wrongly include it.
     */
    public static final int ic_cb_boxed_text = 2131231126;

    public static final int ic_cb_button = 2131231127;

    public static final int ic_cb_divider = 2131231128;

    public static final int ic_cb_ecomm = 2131231129;

    public static final int ic_cb_footer = 2131231130;

    public static final int ic_cb_image = 2131231131;

    public static final int ic_cb_image_caption = 2131231132;

    public static final int ic_cb_image_card = 2131231133;

    public static final int ic_cb_image_group = 2131231134;

    public static final int ic_cb_product = 2131231135;

    public static final int ic_cb_product_recommendation = 2131231136;

    public static final int ic_cb_promo = 2131231137;

    public static final int ic_cb_rss_header = 2131231138;

    public static final int ic_cb_rss_items = 2131231139;

    public static final int ic_cb_social_follow = 2131231140;

    public static final int ic_cb_social_share = 2131231141;

    public static final int ic_cb_text = 2131231142;

    public static final int ic_cb_video = 2131231143;

    public static final int ic_cc_added = 2131231144;

    public static final int ic_channel_email = 2131231162;

    public static final int ic_check_circle = 2131231166;

    public static final int ic_check_large = 2131231168;

    public static final int ic_check_with_primary_background = 2131231171;

    public static final int ic_close_circle = 2131231237;

    public static final int ic_close_white = 2131231239;

    public static final int ic_disclosure_grey = 2131231282;

    public static final int ic_edit = 2131231300;

    public static final int ic_edit_cjb = 2131231302;

    public static final int ic_editor_align_center = 2131231313;

    public static final int ic_editor_align_left = 2131231314;

    public static final int ic_editor_align_right = 2131231315;

    public static final int ic_editor_alt_text = 2131231316;

    public static final int ic_editor_border_radius = 2131231318;

    public static final int ic_editor_border_size = 2131231319;

    public static final int ic_editor_border_style = 2131231320;

    public static final int ic_editor_button_style = 2131231321;

    public static final int ic_editor_change_image = 2131231322;

    public static final int ic_editor_color = 2131231323;

    public static final int ic_editor_color_fill = 2131231324;

    public static final int ic_editor_link = 2131231325;

    public static final int ic_editor_link_selector = 2131231327;

    public static final int ic_editor_settings = 2131231329;

    public static final int ic_editor_social_icon_style_color = 2131231330;

    public static final int ic_editor_social_icon_style_dark = 2131231331;

    public static final int ic_editor_social_icon_style_gray = 2131231332;

    public static final int ic_editor_social_icon_style_light = 2131231333;

    public static final int ic_editor_social_icon_style_outlined = 2131231334;

    public static final int ic_editor_spacer_height = 2131231335;

    /**
     * Bold has a plain icon, a selected icon and a selector as three separate IDs, while italic
     * and underline have only a selector here.
     */
    public static final int ic_editor_text_bold = 2131231336;

    public static final int ic_editor_text_bold_selected = 2131231337;

    public static final int ic_editor_text_bold_selector = 2131231338;

    public static final int ic_editor_text_italic_selector = 2131231341;

    public static final int ic_editor_text_underline_selector = 2131231346;

    public static final int ic_editor_vertical_padding_above = 2131231348;

    public static final int ic_editor_vertical_padding_below = 2131231349;

    public static final int ic_email = 2131231350;

    public static final int ic_file_48 = 2131231365;

    public static final int ic_freddie_notification = 2131231383;

    public static final int ic_intuit_mc_logo = 2131231434;

    public static final int ic_landing_pages = 2131231451;

    public static final int ic_my_templates = 2131231512;

    public static final int ic_paused = 2131231571;

    public static final int ic_play = 2131231596;

    public static final int ic_product_placeholder_image = 2131231610;

    public static final int ic_refresh_grey = 2131231624;

    public static final int ic_reply_icon = 2131231630;

    public static final int ic_scan = 2131231652;

    public static final int ic_shortcut_add_contact = 2131231684;

    public static final int ic_shortcut_audience = 2131231686;

    public static final int ic_shortcut_reports = 2131231688;

    public static final int ic_survey = 2131231722;

    public static final int ic_trend_down = 2131231752;

    public static final int ic_trend_up = 2131231753;

    public static final int ic_upload_file = 2131231778;

    public static final int ic_upload_white = 2131231783;

    public static final int ic_vip_tag = 2131231791;

    public static final int illo_app_experience_hand = 2131231804;

    public static final int illo_app_experience_star = 2131231805;

    public static final int illo_empty_campaigns_completed = 2131231810;

    public static final int illo_empty_campaigns_draft = 2131231811;

    public static final int illo_empty_campaigns_ongoing = 2131231812;

    public static final int illo_empty_state_campaigns = 2131231814;

    public static final int illo_empty_state_general = 2131231815;

    public static final int illo_empty_state_lists = 2131231816;

    public static final int illo_empty_state_reports = 2131231817;

    public static final int illo_error_state_general = 2131231819;

    public static final int illo_noties_card_1 = 2131231827;

    public static final int illo_noties_card_2 = 2131231828;

    public static final int illo_noties_card_3 = 2131231829;

    public static final int illo_self_segmentation = 2131231837;

    /**
     * These ten IDs are consecutive from 2131231853 to 2131231862. Their order is alphabetical by
     * name, not by any colour grouping.
     */
    public static final int lp_button_style_black_and_white = 2131231853;

    public static final int lp_button_style_blue_and_white = 2131231854;

    public static final int lp_button_style_green_and_white = 2131231855;

    public static final int lp_button_style_navy_and_light_blue = 2131231856;

    public static final int lp_button_style_pink_and_white = 2131231857;

    public static final int lp_button_style_red_and_white = 2131231858;

    public static final int lp_button_style_turquoise_and_white = 2131231859;

    public static final int lp_button_style_white_and_black = 2131231860;

    public static final int lp_button_style_white_and_green = 2131231861;

    public static final int lp_button_style_yellow_and_black = 2131231862;

    public static final int mc_freddie_vector = 2131231889;

    /**
     * Gaps between these are uneven (2131231986, 2131231992, 2131231998, steps of 6), so the next
     * image cannot be found by adding 1 to the previous ID.
     */
    public static final int onboarding_1 = 2131231986;

    public static final int onboarding_2 = 2131231992;

    public static final int onboarding_3 = 2131231998;

    public static final int success_hands = 2131232077;

    public static final int tall_swish = 2131232080;

    public static final int template_placeholder = 2131232081;

    public static final int wavy_hands = 2131232118;

    /**
     * Private constructor, because this holder only carries constants.
     */
    private R$drawable() {
    }
}
