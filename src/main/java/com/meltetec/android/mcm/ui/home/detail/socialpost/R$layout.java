package com.meltetec.android.mcm.ui.home.detail.socialpost;

/**
 * Layout ids for the publish dialog, the creation screens (message, platform, review) and the
 * report.
 */
public final class R$layout {
    public static final int dialog_publish_sp = 2131558543;
    public static final int fragment_social_post_creation = 2131558710;
    public static final int fragment_social_post_creation_message = 2131558711;
    public static final int fragment_social_post_creation_platform = 2131558712;
    public static final int fragment_social_post_creation_review = 2131558713;
    public static final int fragment_social_post_report = 2131558714;
    
    private R$layout() {}
}
