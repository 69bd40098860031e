/*
 * Gson-mapped frequency for anomaly detection summaries; the JSON strings "daily", "weekly" and
 * "never" map to DAILY, WEEKLY and NEVER.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class AnomalyDetectionSummaryFrequency : PossiblyUnknownEnum<AnomalyDetectionSummaryFrequency> {
    @SerializedName("daily")
    DAILY,

    @SerializedName("weekly")
    WEEKLY,

    @SerializedName("never")
    NEVER,

    /**
     * UNKNOWN has no serialized name and is what toUnknownType returns.
     */
    UNKNOWN;

    override fun toUnknownType(): AnomalyDetectionSummaryFrequency = UNKNOWN
}
