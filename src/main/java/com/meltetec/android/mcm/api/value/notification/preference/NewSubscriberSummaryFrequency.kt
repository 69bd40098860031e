/*
 * Gson-mapped frequency for new subscriber summaries, with the same JSON strings and UNKNOWN
 * fallback as the anomaly detection frequency.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class NewSubscriberSummaryFrequency : PossiblyUnknownEnum<NewSubscriberSummaryFrequency> {
    @SerializedName("daily")
    DAILY,

    @SerializedName("weekly")
    WEEKLY,

    @SerializedName("never")
    NEVER,

    UNKNOWN;

    override fun toUnknownType(): NewSubscriberSummaryFrequency = UNKNOWN
}
