/*
 * Holds one platform's content within a post response, including image URLs and the post URL.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Unlike SocialPostContent, text is non-null here and images are given as URLs rather than file
 * ids.
 */
data class SocialPostResponseContent(val platform: String, val text: String, @SerializedName("foreign_profile_id") val foreignProfileId: String,
                                     @SerializedName("image_urls") val imageUrls: List<String>, @SerializedName("post_url") val postUrl: String) {

}
