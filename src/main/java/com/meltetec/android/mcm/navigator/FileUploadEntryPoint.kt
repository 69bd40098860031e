package com.meltetec.android.mcm.navigator

/**
 * Use Cases
 *
 * 1.  Upload a logo image from Settings
 * 2.  Upload a cover image from Campaign Details - Provide a Cover Image
 * 3.  Replace a cover image on Survey Details
 * 4.  Upload an image in an email via Mobile Neapolitan editor
 * 5.  Upload an image in a social post via Mobile Neapolitan editor
 * 6.  Share intent from system
 * 7.  Upload a product image in Product Manager
 * 8.  Upload an image from the home page quick actions
 */
enum class FileUploadEntryPoint(val analyticsSource: String) {
    /**
     * Upload a logo that will be stored in the Image Manager
     */
    LOGO_MANAGER("logo_manager"),

    /**
     * Upload an image that will be stored in the Image Manager (not logo image)
     */
    IMAGE_MANAGER("image_manager"),

    /**
     * Upload an image in an email or social post via Mobile Neapolitan editor
     */
    @Suppress("Unused")
    MOBILE_NEAPOLITAN("mobile_neapolitan"),

    /**
     * From a system share intent
     */
    @Suppress("Unused")
    SHARE_INTENT("share_intent"),

    /**
     * Upload a cover image on Campaign Details
     */
    CAMPAIGN_DETAILS("campaign_details"),

    /**
     * Upload a product image in Product Manager
     */
    PRODUCT_MANAGER("product_manager"),

    /**
     * Styler upload from quick actions: "Share a Photo Post" or "Share a Text Post"
     */
    @Suppress("Unused")
    QUICK_ACTIONS("quick_actions"),
    /**
     * Styler upload from home page quick actions: "Share a Photo Post" or "Share a Text Post"
     */
    HOMEPAGE_QUICK_ACTIONS("homepage_quick_actions"),

    /**
     * Image upload from carousel on home page
     */
    HOME_CAROUSEL("home_carousel")

}
