/*
 * Creation limits, with a check of whether the current total is within the maximum.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class Constraints(
    @SerializedName("may_create") val mayCreate: Boolean,
    @SerializedName("max_instances") val maxInstances: Int,
    @SerializedName("current_total_instances") val currentTotalInstances: Int
) {
    // A max of -1 means there is no limit
    fun isAtOrBelowAudienceLimit(): Boolean {
        // With max 5, a current total of 5 gives true and 6 gives false.
        return maxInstances == -1 || currentTotalInstances <= maxInstances
    }
}
