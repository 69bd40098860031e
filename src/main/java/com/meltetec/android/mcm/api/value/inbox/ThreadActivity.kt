/*
 * Describes one activity entry on an inbox thread. Every field is nullable, so JSON keys that are
 * absent leave nulls rather than failing parsing.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ThreadActivity(@SerializedName("activity_type") val activityType: String?,
                          @SerializedName("created_at_timestamp") val createdAt: DateTime?,
                          @SerializedName("campaign_id") val campaignId: String?,
                          @SerializedName("campaign_title") val campaignTitle: String?)
