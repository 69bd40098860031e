/*
 * Plain JVM tests of how anomaly items are filtered and which action they offer.
 * AnalyticsAnomaliesUiItem takes pairs of an Anomaly and a flag; ReportAnomalyUiItem takes an
 * Anomaly and, optionally, the campaign decoded from a JSON report.
 */
package com.meltetec.android.mcm.ui.home.master

import com.google.gson.Gson
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem.CallToAction
import mailchimp.reporting.anomaly_detection.v1.Anomaly
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RecentInsightsTest {

    /**
     * By default a negative_outlier on the click rate, the case that offers resending to
     * non-clickers.
     */
    private fun anomaly(campaignId: String, type: String = ReportAnomalyUiItem.CLICK_RATE, description: String = "negative_outlier") =
        Anomaly(campaignUniqueId = campaignId, campaignName = "Spring sale", type = type, description = description)

    @Test
    fun dismissedAnomaliesLeaveRecentInsightsButTheirCampaignsStayFlagged() {
        // Only the pair for c2 is flagged true, and that anomaly drops out of the recent list.
        val anomalies = AnalyticsAnomaliesUiItem(
            listOf(anomaly("c1") to false, anomaly("c2") to true, anomaly("c1", description = "positive_outlier") to false)
        )

        // c1 appears twice because duplicates stay in the list; the set of flagged ids holds c1
        // once and also c2.
        assertEquals(listOf("c1", "c1"), anomalies.getNewRecentAnomalies().map { it.outreachId() })
        assertEquals(setOf("c1", "c2"), anomalies.getAllAnomalousOutreachIds())
    }

    /** The campaign as the clicks report loads it, eligible for the resend shortcuts named. */
    private fun campaign(vararg eligible: String) = Campaign_ReportDetail.typeAdapter(Gson()).fromJson(
        """{"id": "c1", "archive_url": "", "resend_shortcut_eligibility": {${eligible.joinToString { "\"$it\": {\"is_eligible\": true}" }}}}""")

    @Test
    fun theOfferedActionFollowsTheAnomalyAndTheResendItsCampaignCanTake() {
        // For example campaign("to_non_clickers") decodes {"to_non_clickers": {"is_eligible":
        // true}}, which makes the negative click outlier offer RESEND_NON_CLICKERS.
        assertEquals(CallToAction.RESEND_NON_CLICKERS, ReportAnomalyUiItem(anomaly("c1"), campaign = campaign("to_non_clickers")).callToAction?.first)
        assertEquals(
            CallToAction.RESEND_NEW_SUBSCRIBERS,
            ReportAnomalyUiItem(anomaly("c1", description = "positive_outlier"), campaign = campaign("to_new_subscribers")).callToAction?.first
        )
        // No one left to resend to (or no campaign loaded): the article on click rates.
        assertEquals(CallToAction.KB_OPEN_CLICK_RATES, ReportAnomalyUiItem(anomaly("c1"), campaign = campaign("to_new_subscribers")).callToAction?.first)
        assertEquals(CallToAction.KB_OPEN_CLICK_RATES, ReportAnomalyUiItem(anomaly("c1")).callToAction?.first)
        // An unsubscribe-rate anomaly offers its article with no campaign given.
        assertEquals(CallToAction.KB_UNSUBSCRIBE_RATES, ReportAnomalyUiItem(anomaly("c1", type = ReportAnomalyUiItem.UNSUB_RATE)).callToAction?.first)
        // A type other than the click and unsubscribe rates offers no action at all.
        assertNull(ReportAnomalyUiItem(anomaly("c1", type = "open_rate_anomaly")).callToAction)
    }
}
