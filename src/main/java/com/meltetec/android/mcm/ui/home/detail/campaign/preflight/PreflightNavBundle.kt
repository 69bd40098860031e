/*
 * Groups a campaign's identity, sender details and optional list, automation and recommendation
 * data into one Serializable value, so it can be passed between screens in a Bundle or Intent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.OutreachType
import java.io.Serializable

/**
 * Optional fields default to null and webId to 0, so callers set only the values they have.
 */
data class PreflightNavBundle(
    val id: String,
    val name: String,
    val subject: String?,
    val fromName: String?,
    val fromAddress: String?,
    val type: String,
    val status: String,
    val recipientCountString: String? = null,
    val listName: String? = null,
    val childId: String? = null,
    val automationEmailType: AutomationEmail_AutomationEmailDetail.Type? = null,
    val contentType: String? = null,
    val recommendationType: BaseGeneratedAnalytics.Recommendation? = null,
    val recommendationSource: BaseGeneratedAnalytics.RecommendationSource? = null,
    val webId: Int = 0
) : Serializable {
    /**
     * True only when OutreachType.fromString maps the type string to AUTOMATION.
     */
    fun isAutomation() = OutreachType.fromString(type) == OutreachType.AUTOMATION
}
