/*
 * Holds a single boolean that Gson serializes under the key type_recommendations rather than
 * recommendationsOn.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

data class UpdateRecommendationsNotificationPreferenceRequest(
    @SerializedName("type_recommendations") val recommendationsOn: Boolean
)
