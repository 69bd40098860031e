/*
 * Carries one on/off flag, which Gson writes under the key type_landing_page_performance instead
 * of landingPagePerformance.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

data class UpdateLandingPagePerformancePreferenceRequest(
    @SerializedName("type_landing_page_performance") val landingPagePerformance: Boolean
)
