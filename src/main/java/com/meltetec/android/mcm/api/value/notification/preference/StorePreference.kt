/*
 * Per-store order alert settings: instant order alerts and a daily order summary, tied to one
 * Store.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

data class StorePreference(
    @SerializedName("type_instant_order")
    val instantOrderOn: Boolean,

    @SerializedName("type_daily_order_summary")
    val dailyOrderSummaryOn: Boolean,

    val store: Store,
)
