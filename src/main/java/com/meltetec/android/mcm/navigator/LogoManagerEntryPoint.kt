package com.meltetec.android.mcm.navigator

/**
 * analyticsSource is the value logged for each entry; changing one changes what analytics records.
 */
enum class LogoManagerEntryPoint(val analyticsSource: String) {
    /**
     * Entry point to flow from Settings
     */
    SETTINGS("settings"),

    /**
     * Entry point to flow from Preflight Checklist
     */
    PREFLIGHT_CHECKLIST("preflight_checklist"),

    /**
     * Entry point to flow from Campaign Details
     */
    CAMPAIGN_DETAILS("campaign_details"),

    /**
     * Entry point to flow from Automation Details
     */
    AUTOMATION_DETAILS("automation_details"),

    /**
     * Entry point to flow from Opening Hero Explore Card & explore tab.
     */
    EXPLORE("explore"),

    /**
     * Entry point to the flow from the landing page domain connect screen when we need a logo
     * This flow differs from the [SETTINGS] flow.
     * [SETTINGS] navigates the user to the logo manager for a fullscreen CRUD of logos,
     * this flow is simply to allow the user to replace the existing logo, so when a file is
     * returned in this path we treat the result as if it was just returned from the file
     * manager, so we upload it and make it "active".
     */
    LANDING_PAGE_LOGO("landing_page_logo"),

    /**
     * Entry point to the flow from the landing page logo screen when we need a logo
     */
    LANDING_PAGE_IMAGE("landing_page_image"),

    /**
     * Entry point to the flow from the social network create post editor
     */
    SOCIAL_POST_IMAGE(
        "social_post_image",
    ),

    /**
     * Entry point to the flow from the one-click welcome automation
     */
    ONE_CLICK_WELCOME("one_click_welcome");

    /**
     * True only for PREFLIGHT_CHECKLIST, CAMPAIGN_DETAILS, AUTOMATION_DETAILS and EXPLORE; a new
     * constant returns false until it is listed here.
     */
    fun expectsResultCode() = this == PREFLIGHT_CHECKLIST
            || this == CAMPAIGN_DETAILS
            || this == AUTOMATION_DETAILS || this == EXPLORE

    /**
     * Only EXPLORE; MarketingTipsEntryPoint.isSuggestedAction also accepts HOMEPAGE.
     */
    fun isSuggestedAction() = this == EXPLORE
}
