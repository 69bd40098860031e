/*
 * Carries permission flags that Gson reads from snake_case JSON keys, along with an optional
 * feature policy.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class Authz(
  @SerializedName("may_schedule_campaign") val may_schedule_campaign: Boolean,
  @SerializedName("may_create_audience") val mayCreateAudience: Boolean,
  @SerializedName("may_schedule_social_post") val mayScheduleSocialPost: Boolean,
  @SerializedName("may_send_outbound_inbox_message") val maySendOutboundInboxMsg: Boolean,
  @SerializedName("policy") val policy: RootResponse.FeaturePolicy?
) {
    /**
     * Returns false when policy or its feature list is null; otherwise it needs an unrestricted
     * anomaly_detection entry.
     */
    fun canViewAnomalies(): Boolean =
      policy?.features?.find { it.featureName == "anomaly_detection" && it.isUnrestricted } != null

}
