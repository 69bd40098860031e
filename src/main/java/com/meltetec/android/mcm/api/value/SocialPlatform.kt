/*
 * Holds one platform's engagement statistics parsed by Gson, with SerializedName mapping the
 * snake_case JSON keys onto camelCase properties.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only platform is nullable; reading dateUpdated requires Gson to know how to read a Joda
 * DateTime.
 */
data class SocialPlatform(val platform: PlatformType?, val engagement: Long,

                          val impressions: Long, @SerializedName("post_clicks")  val postClicks: Long,

                          @SerializedName("post_link") val postLink: String, val comments: Long, val shares: Long,

                          @SerializedName("follower_count") val followerCount: Long, val reactions: Long,

                          val reach: Long, @SerializedName("date_updated") val dateUpdated: DateTime) {



}
