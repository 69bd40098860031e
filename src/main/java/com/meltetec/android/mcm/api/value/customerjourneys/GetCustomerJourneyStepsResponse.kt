/*
 * Holds the decoded step list together with the total_items count sent with it.
 */
package com.meltetec.android.mcm.api.value.customerjourneys

import com.google.gson.annotations.SerializedName

data class GetCustomerJourneyStepsResponse (
    val steps: List<CustomerJourneyStep>,
    @SerializedName("total_items") val totalItems: Int
)
