/*
 * Gson-mapped record of one audience's month-by-month growth, where @SerializedName renames the
 * JSON key list_id to audienceId in both classes.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AudienceGrowthHistory(
    @SerializedName("list_id") val audienceId: String,
    val history: List<DataPoint>
) {
    /**
     * Each point repeats the audience id and gives, for one month string, the count of members in
     * each status.
     */
    data class DataPoint(
        @SerializedName("list_id") val audienceId: String,
        val month: String,
        val subscribed: Int,
        val unsubscribed: Int,
        val reconfirm: Int,
        val cleaned: Int,
        val pending: Int,
        val deleted: Int,
        val transactional: Int
    )
}
