/*
 * Fetches campaign anomalies from the anomaly detection report service, or a fixed debug list when
 * a feature flag is set, but only after checking that the user's plan allows viewing them.
 * Dismissals are stored as a map from a composite anomaly key to the dismissal time in epoch
 * milliseconds, kept as JSON in shared preferences. getAllAnomalies first prunes dismissals older
 * than 60 days. It then keeps only click-rate and unsubscription anomalies for the requested
 * audience and pairs each one with whether its key was dismissed. Top-level extensions classify
 * anomalies by comparing their type and description strings.
 */
package com.meltetec.android.mcm.data

import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.util.MCPreference
import mailchimp.reporting.anomaly_detection.v1.Anomaly
import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService
import mailchimp.reporting.anomaly_detection.v1.Audience
import mailchimp.reporting.anomaly_detection.v1.Campaign
import mailchimp.reporting.anomaly_detection.v1.GetAllAnomaliesRequest
import mailchimp.reporting.anomaly_detection.v1.GetAnomaliesForCampaignRequest
import org.joda.time.DateTime
import org.joda.time.Days
import javax.inject.Inject

/**
 * AnomalyRepository class deals with fetching anomaly data from [AnomalyDetectionReportService]
 */
class AnomalyRepository @Inject constructor(
    private val anomalyService: AnomalyDetectionReportService,
    private val flagManager: FlagManager,
    private val sharedPreferences: RxSharedPreferences,
    private val gson: Gson,
    private val userPlanFeaturePolicies: UserPlanFeaturePolicies
) {
    /**
     * Built lazily on first access and backed by a Gson adapter, so a missing preference reads as
     * an empty map; keys come from buildKeyForAnomaly and values are System.currentTimeMillis at
     * dismissal.
     */
    private val dismissedAnomaliesPref: MCPreference<Map<String, Long>> by lazy {
        val emptyMap = emptyMap<String, Long>()
        MCPreference(
            sharedPreferences.getObject(
                "Analytics.RecentAnomalies.Dismissed",
                emptyMap,
                GsonPreferenceAdapter(
                    gson,
                    object : TypeToken<Map<String, Long>>() {},
                    emptyMap,
                    null
                )
            )
        )
    }

    suspend fun getAnomaliesForCampaign(campaignId: String): List<Anomaly> {
        val canViewAnomalies = canCurrentUserViewAnomalies()
        val showMockAnomalies = showMockAnomalies()

        // The plan check comes first, so a user without access gets an empty list and no service
        // request is made.
        if (!canViewAnomalies) {
            return emptyList()
        }

        return if (!showMockAnomalies) {
            val getAnomaliesRequest = GetAnomaliesForCampaignRequest(campaignUniqueId = campaignId)
            anomalyService.getAnomaliesForCampaign(getAnomaliesRequest).anomalies
        } else {
            buildDebugMockAnomalies()
        }
    }

    /**
     * Each call fetches the full list again and returns the first click-rate anomaly, or null when
     * none matches.
     */
    suspend fun getClicksAnomalyForCampaign(campaignId: String): Anomaly? {
        val allAnomalies = getAnomaliesForCampaign(campaignId)

        return allAnomalies.firstOrNull {
            it.isClickRateAnomaly()
        }
    }

    suspend fun getUnsubscriptionsAnomalyForCampaign(campaignId: String): Anomaly? {
        val allAnomalies = getAnomaliesForCampaign(campaignId)

        return allAnomalies.firstOrNull {
            it.isUnsubscriptionAnomaly()
        }
    }

    /**
     * Reads the whole stored map, copies it and writes it back; dismissing the same key again
     * overwrites its timestamp with the newer time.
     */
    fun markRecentAnomalyAsDismissed(anomaly: Anomaly) {
        val map: Map<String, Long> = getDismissedAnomaliesPref()

        val updatedMap: Map<String, Long> = map.toMutableMap().apply {
            put(buildKeyForAnomaly(anomaly), System.currentTimeMillis())
        }

        dismissedAnomaliesPref.set(updatedMap)
    }

    fun canCurrentUserViewAnomalies() =
        userPlanFeaturePolicies.canViewAnomalies

    fun showMockAnomalies() =
        flagManager.getBoolean(FeatureFlags.SHOW_MOCK_ANOMALY_DATA)

    fun getDismissedAnomaliesFilteredForStale(): Map<String, Long> =
        getDismissedAnomaliesPref()
            .filterValues {
                // daysBetween counts whole days, so an entry dismissed 60 days ago is kept and one
                // dismissed 61 days ago is dropped.
                Days.daysBetween(DateTime(it), DateTime.now()).days <= 60
            }

    fun clearStaleRecentAnomalies() =
        dismissedAnomaliesPref.set(getDismissedAnomaliesFilteredForStale())

    /**
     * Anomalies that share campaign id, type and description map to one key and so share dismissal
     * state, e.g. a campaign "abc" with a negative click-rate outlier gives
     * "abc_click_rate_anomaly_negative_outlier".
     */
    fun buildKeyForAnomaly(anomaly: Anomaly): String {
        return "${anomaly.campaignUniqueId}_${anomaly.type}_${anomaly.description}"
    }

    /**
     * Returns a pair of Anomaly and a Boolean to declare whether the anomaly has been dismissed or not
     */
    suspend fun getAllAnomalies(audienceId: String?): List<Pair<Anomaly, Boolean>> {
        val canViewAnomalies = canCurrentUserViewAnomalies()
        val showMockAnomalies = showMockAnomalies()

        // Stale dismissals are pruned only when the user can view anomalies; a user without access
        // leaves the stored map untouched.
        val allAnomalies = when {
            !canViewAnomalies -> {
                emptyList()
            }
            !showMockAnomalies -> {
                clearStaleRecentAnomalies()
                val getAnomaliesRequest = GetAllAnomaliesRequest()
                anomalyService.getAllAnomalies(getAnomaliesRequest).anomalies
            }
            else -> {
                clearStaleRecentAnomalies()
                buildDebugMockAnomalies()
            }
        }

        // Read after pruning, so entries older than 60 days no longer count as dismissed.
        val dismissedAnomalies = getDismissedAnomaliesPref()

        // The type filter runs before the audience filter, and dismissal is checked per item with
        // the same key format used when marking.
        return allAnomalies
            .filterForSupportedTypes()
            .filterForAudienceId(audienceId)
            .map {
                Pair(it, dismissedAnomalies.containsKey(buildKeyForAnomaly(it)))
            }
    }

    private fun getDismissedAnomaliesPref() = dismissedAnomaliesPref.get()

    private fun buildDebugMockAnomalies(): List<Anomaly> =
        listOf(
            Anomaly(
                "6eeb4b3c3f",
                "Test campaign name",
                null,
                7.4f,
                "unsubscription_anomaly",
                "positive_outlier",
                Campaign(
                    audience = Audience(
                        uniqueId = "28d65d35d9"
                    ),
                    uniqueId = "6eeb4b3c3f"
                )
            ),
            Anomaly(
                "e4e5aa97ef",
                "Test Campaign Name",
                null,
                -5.2f,
                "click_rate_anomaly",
                "negative_outlier",
                Campaign(
                    audience = Audience(
                        uniqueId = "5fcbc9de02"
                    ),
                    uniqueId = "e4e5aa97ef"
                )
            ),
        )
}

private fun List<Anomaly>.filterForAudienceId(audienceId: String?): List<Anomaly> {
    return filter {
        // A null id or "all_audiences" keeps every anomaly; for any other id, an anomaly with no
        // campaign or audience yields null and is dropped.
        val filterCondition = if (audienceId != null && audienceId != "all_audiences") {
            it.campaign?.audience?.uniqueId == audienceId
        } else true

        filterCondition
    }
}

private fun List<Anomaly>.filterForSupportedTypes(): List<Anomaly> {
    return filter {
        /** We are only showing two anomaly types - unsubscriptions and click rates */
        it.isUnsubscriptionAnomaly() || it.isClickRateAnomaly()
    }
}

/**
 * Exact, case-sensitive string match on type; the same holds for the other three checks below.
 */
fun Anomaly.isClickRateAnomaly() = type == "click_rate_anomaly"

fun Anomaly.isUnsubscriptionAnomaly() = type == "unsubscription_anomaly"

fun Anomaly.isPositiveOutlier() = description == "positive_outlier"

fun Anomaly.isNegativeOutlier() = description == "negative_outlier"
