package com.meltetec.android.mcm.ui.home.master.campaigns

import android.content.Context
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.Recommendation
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail
import mailchimp.reporting.anomaly_detection.v1.Anomaly

/**
 * An anomaly as the report screens show it: its title, and the action offered for it. The anomaly
 * type ("click_rate_anomaly", "unsubscription_anomaly", as AnomalyRepository filters them) and description ("positive_outlier", "negative_outlier") pick
 * the texts. A click-rate anomaly offers the resend that its campaign (as the clicks report loads it, with its resend
 * eligibility) can take, else the knowledge base article; an unsubscribe-rate anomaly offers its article.
 */
data class ReportAnomalyUiItem(
    val anomaly: Anomaly,
    val canTakeActions: Boolean = false,
    val accountUserId: String = "",
    val userConsentedToSurveys: Boolean = false,
    val campaign: Campaign_ReportDetail? = null,
) {
    enum class CallToAction(@StringRes val buttonStringResId: Int, val analyticsRecommendation: Recommendation) {
        RESEND_NON_OPENERS(R.string.anomaly_action_resend, Recommendation.RESEND_TO_NON_OPENERS),
        RESEND_NON_CLICKERS(R.string.anomaly_action_resend, Recommendation.RESEND_TO_NON_CLICKERS),
        RESEND_NEW_SUBSCRIBERS(R.string.anomaly_action_resend, Recommendation.RESEND_TO_NEW_SUBSCRIBERS),
        KB_OPEN_CLICK_RATES(R.string.anomaly_action_explore, Recommendation.LEARN_TO_IMPROVE_CLICK_RATES),
        KB_UNSUBSCRIBE_RATES(R.string.anomaly_action_explore, Recommendation.LEARN_ABOUT_UNSUBSCRIBE_RATES)
    }

    val anomalyType: String get() = anomaly.type
    val anomalyDescription: String get() = anomaly.description

    private val isPositive get() = anomaly.description == POSITIVE_OUTLIER

    /** The action and the string of the text that explains it; null for an anomaly of unknown type. */
    val callToAction: Pair<CallToAction, Int>?
        get() = when {
            anomaly.type == UNSUB_RATE -> CallToAction.KB_UNSUBSCRIBE_RATES to R.string.anomaly_body_generic_unsub_factors
            anomaly.type != CLICK_RATE -> null
            isPositive && eligibility?.toNewSubscribers?.isEligible == true ->
                CallToAction.RESEND_NEW_SUBSCRIBERS to R.string.anomaly_body_positive_click_resend_new_subscribers
            !isPositive && eligibility?.toNonClickers?.isEligible == true ->
                CallToAction.RESEND_NON_CLICKERS to R.string.anomaly_body_negative_click_resend_non_clickers
            else -> CallToAction.KB_OPEN_CLICK_RATES to R.string.anomaly_body_generic_increase_engagement
        }

    private val eligibility get() = campaign?.resendShortcutEligibility()

    val positiveFeedbackSurveyUrl: String get() = feedbackSurveyUrl(helpful = true)
    val negativeFeedbackSurveyUrl: String get() = feedbackSurveyUrl(helpful = false)

    /** Empty unless the setting [FEEDBACK_SURVEY_URL_PROPERTY] (a system property) names the survey's address. */
    private fun feedbackSurveyUrl(helpful: Boolean) = System.getProperty(FEEDBACK_SURVEY_URL_PROPERTY)
        ?.let { "$it?helpful=$helpful&user=$accountUserId&campaign=${outreachId()}&type=${anomaly.type}" }.orEmpty()

    fun outreachId(): String = anomaly.campaign?.uniqueId?.takeIf { it.isNotEmpty() } ?: anomaly.campaignUniqueId
    fun audienceId(): String = anomaly.campaign?.audience?.uniqueId.orEmpty()
    fun outreachType(): String? = anomaly.campaign?.type
    fun outreachStatus(): String? = anomaly.campaign?.status

    /**
     * The title for the anomaly's type and direction, with the percent difference where there is
     * one; null for an unknown type. With attribution formatting the campaign's name leads.
     */
    fun getTitleText(context: Context, applyAttributionFormatting: Boolean): String? {
        val withPct = anomaly.percentDifference != 0f
        val titleRes = when (anomaly.type to isPositive) {
            (CLICK_RATE to true) -> if (withPct) R.string.anomaly_title_click_rate_positive_outlier_with_pct else R.string.anomaly_title_click_rate_positive_outlier_without_pct
            (CLICK_RATE to false) -> if (withPct) R.string.anomaly_title_click_rate_negative_outlier_with_pct else R.string.anomaly_title_click_rate_negative_outlier_without_pct
            (UNSUB_RATE to true) -> if (withPct) R.string.anomaly_title_unsub_rate_positive_outlier_with_pct else R.string.anomaly_title_unsub_rate_positive_outlier_without_pct
            else -> return null
        }
        val title = context.getString(titleRes, Math.abs(anomaly.percentDifference).toInt())
        if (!applyAttributionFormatting) return title
        val campaignName = anomaly.campaignName.ifBlank { context.getString(R.string.anomaly_generic_campaign_title) }
        return "$campaignName: $title"
    }

    companion object {
        const val CLICK_RATE = "click_rate_anomaly"
        const val UNSUB_RATE = "unsubscription_anomaly"
        const val POSITIVE_OUTLIER = "positive_outlier"
        private const val FEEDBACK_SURVEY_URL_PROPERTY = "mcm.anomaly.survey.url"
    }
}
