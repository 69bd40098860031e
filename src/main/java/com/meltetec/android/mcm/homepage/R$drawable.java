package com.meltetec.android.mcm.homepage;

/**
 * Drawable resource IDs for this package. Each value must match a resource packaged with the app,
 * so these numbers are not edited by hand.
 */
public final class R$drawable {
  public static final int ic_cc_changed = 2131231145;
  public static final int ic_cc_order = 2131231146;
  public static final int ic_cc_profile = 2131231147;
  public static final int ic_cc_unsubbed = 2131231148;
  public static final int ic_cc_uploaded = 2131231149;
  public static final int ic_outreach_ab_test = 2131231544;
  public static final int ic_outreach_ad = 2131231545;
  public static final int ic_outreach_campaign_rss = 2131231546;
  public static final int ic_outreach_draft = 2131231547;
  public static final int ic_outreach_email_open = 2131231548;
  public static final int ic_outreach_landing_page = 2131231549;
  public static final int ic_outreach_phone = 2131231550;
  public static final int ic_outreach_post_card = 2131231551;
  public static final int ic_outreach_site_banner = 2131231552;
  public static final int ic_outreach_social_post = 2131231553;
  public static final int ic_outreach_split = 2131231554;
  public static final int ic_outreach_survey = 2131231555;

  /**
   * Private constructor, so this constants-only class is never instantiated.
   */
  private R$drawable() {}
}
