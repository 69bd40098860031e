/*
 * Carries a single flag that Gson serializes under the key type_campaign_sent, not campaignSentOn.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

data class UpdateCampaignNotificationPreferenceRequest(@SerializedName("type_campaign_sent") val campaignSentOn: Boolean)
