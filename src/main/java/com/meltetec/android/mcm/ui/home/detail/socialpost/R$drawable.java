package com.meltetec.android.mcm.ui.home.detail.socialpost;

/**
 * Drawable ids; fields are constants inlined into every referencing class.
 */
public final class R$drawable {
    public static final int ic_ig_logo = 2131231419;
    public static final int ic_social_engagement_key = 2131231697;
    public static final int ic_social_impressions_key = 2131231698;
    
    private R$drawable() {}
}
