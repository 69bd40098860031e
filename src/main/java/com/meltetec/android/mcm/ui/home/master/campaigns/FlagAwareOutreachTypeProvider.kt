/*
 * Supplies comma-separated lists of outreach type names, one list per channel plus two combined
 * lists. Each getter returns a constant string.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import com.meltetec.android.mcm.flags.FlagManager
import javax.inject.Inject

class FlagAwareOutreachTypeProvider @Inject constructor(private val flagManager: FlagManager) {

    val allOutreachTypes: String
        get() = "regular,rss,plaintext,automation,autoresponder,reconfirm,facebook,google,page,postcard,postcardAbandonedCart,postcardRecurringBulk,variate,absplit,social_post,website,survey,customer_journey,sms,email-touchpoint"

    /**
     * This list differs from allOutreachTypes: it leaves out email-touchpoint and uses a different
     * order.
     */
    val allReportTypes: String
        get() = "regular,plaintext,rss,variate,absplit,automation,autoresponder,reconfirm,facebook,google,page,postcard,postcardAbandonedCart,postcardRecurringBulk,social_post,website,survey,customer_journey,sms"

    /**
     * email-touchpoint is included here and in allOutreachTypes, but not in allReportTypes.
     */
    val emailTypes: String
        get() = "regular,rss,plaintext,variate,absplit,reconfirm,email-touchpoint"

    val automationTypes: String
        get() = "automation,rss, autoresponder,postcardAbandonedCart,postcardRecurringBulk,customer_journey"

    val landingPageTypes: String
        get() = "page"

    val adTypes: String
        get() = "facebook,google"

    /**
     * Includes both postcard automation variants, which also appear in automationTypes.
     */
    val postcardTypes: String
        get() = "postcard,postcardAbandonedCart,postcardRecurringBulk"

    val socialTypes: String
        get() = "social_post"

    val surveyTypes: String
        get() = "survey"

    val websiteTypes: String
        get() = "website"

    val smsTypes: String
        get() = "sms"
}
