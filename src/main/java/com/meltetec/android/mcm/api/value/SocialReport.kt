/*
 * Holds one social report read from JSON, with snake_case keys mapped to fields by SerializedName.
 * Reach, impressions and engagement are Long counts, and the post time is a Joda DateTime.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class SocialReport(
    @SerializedName("campaign_title") val campaignTitle: String,
    val id: String,
    @SerializedName("web_id") val webId: Int,
    @SerializedName("parent_outreach_id") val parentOutreachId: String,
    val status: OutreachStatus,
    @SerializedName("date_posted") val datePosted: DateTime,
    val reach: Long,
    val impressions: Long,
    val engagement: Long,
    val platforms: List<SocialPlatform>
)
