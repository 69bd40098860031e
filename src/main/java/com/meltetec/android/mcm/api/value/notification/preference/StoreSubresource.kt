/*
 * Wraps the store_preferences JSON array, one StorePreference per list entry.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

data class StoreSubresource(
    @SerializedName("store_preferences")
    val storePreferences: List<StorePreference>,
)
