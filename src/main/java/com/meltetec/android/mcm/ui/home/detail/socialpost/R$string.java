package com.meltetec.android.mcm.ui.home.detail.socialpost;

/**
 * String ids fall into two groups: social_post_creation_* for the creation flow and
 * social_report_* for the report screen. The exit-confirmation entries form one set of title,
 * subtitle, exit and resume labels. Values are inlined constants, so renumbering one means
 * recompiling every class that uses it.
 */
public final class R$string {
    public static final int social_post_creation_exit_confirmation_exit = 2132020930;
    public static final int social_post_creation_exit_confirmation_resume = 2132020931;
    public static final int social_post_creation_exit_confirmation_subtitle = 2132020932;
    public static final int social_post_creation_exit_confirmation_title = 2132020933;
    public static final int social_post_creation_facebook = 2132020934;
    public static final int social_post_creation_instagram = 2132020935;
    public static final int social_post_creation_next_fragment = 2132020938;
    public static final int social_post_creation_platform_not_enabled = 2132020939;
    public static final int social_post_creation_progress = 2132020942;
    public static final int social_post_creation_review_error = 2132020945;
    public static final int social_post_creation_twitter = 2132020949;
    public static final int social_post_review_submit = 2132020956;
    public static final int social_report_activity = 2132020957;
    public static final int social_report_comments = 2132020958;
    public static final int social_report_date_updated = 2132020959;
    public static final int social_report_engagement = 2132020960;
    public static final int social_report_facebook = 2132020961;
    public static final int social_report_footer_message = 2132020963;
    public static final int social_report_impressions = 2132020964;
    public static final int social_report_instagram = 2132020965;
    public static final int social_report_post_clicks = 2132020969;
    public static final int social_report_reach = 2132020971;
    public static final int social_report_reactions = 2132020972;
    public static final int social_report_shares = 2132020973;
    public static final int social_report_total_engagement = 2132020974;
    public static final int social_report_view_campaign = 2132020976;
    public static final int social_report_view_post = 2132020977;
    
    private R$string() {}
}
