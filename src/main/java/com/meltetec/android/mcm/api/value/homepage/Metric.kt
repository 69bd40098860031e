/*
 * Describes one homepage metric as read from the server, and is Serializable so it can be passed
 * as a whole. Its type string is resolved to a MetricType each time it is read.
 */
package com.meltetec.android.mcm.api.value.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Metric(
    @SerializedName("display_text")
    val displayText: String,

    @SerializedName("type")
    val typeString: String,

    @SerializedName("tooltip_text")
    val tooltipText: String?,

    @SerializedName("position_number")
    val positionNumber: Int,

    @SerializedName("time_buckets")
    val timeBuckets: TimeBucket,

    @SerializedName("proxy_excluded_time_buckets")
    val proxyExcludedTimeBuckets: TimeBucket?
) : Serializable {
    /**
     * A non-null lifetime value marks a lifetime stat, which HomepageData.timeSlotStats excludes.
     */
    fun isLifetimeStat() = timeBuckets.lifetimeValue != null

    /**
     * Computed on every access; unknown strings resolve to NUMBER.
     */
    val type: MetricType
        get() = MetricType.fromServerValue(typeString)
}
