/*
 * Represents a post as returned by the API, with its per-platform content and timing fields.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only createTime, datePosted and scheduledAt are declared nullable, so a post may lack any of
 * these times.
 */
data class SocialPostResponse(val id: String, @SerializedName("web_id") val webId: Int, @SerializedName("parent_outreach_id") val parentOutreachId: String,
                              val title: String, val thumbnail: String, @SerializedName("create_time") val createTime: DateTime?, @SerializedName("date_posted")
                              val datePosted: DateTime?, @SerializedName("scheduled_at") val scheduledAt: DateTime?, val status: String,
                              val content: List<SocialPostResponseContent>)
