/*
 * Holds two order-notification flags for a Gson-mapped store preference request body.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

/**
 * Both flags are nullable and default to null.
 */
data class UpdateStorePreferenceRequest(
    @SerializedName("type_instant_order")
    val instantOrderOn: Boolean? = null,
    @SerializedName("type_daily_order_summary")
    val dailyOrderSummaryOn: Boolean? = null
)
