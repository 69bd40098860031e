package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Class to hold response when fetching social posts
 */
data class SocialPostsResponse(
    @SerializedName("social_posts") val socialPosts: List<SocialPostResponse>,
    @SerializedName("total_items") val totalItems: Int
)
