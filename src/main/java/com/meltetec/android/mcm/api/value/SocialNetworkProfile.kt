/*
 * One profile on a platform; SerializedName maps snake_case JSON keys such as follower_count to
 * these properties.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SocialNetworkProfile(
    @SerializedName("foreign_profile_id") val foreignProfileId: String,
    val label: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("follower_count") val followerCount: Int
)
