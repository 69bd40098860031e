/*
 * Request body serialized by Gson when submitting a landing page, with @SerializedName giving the
 * snake_case JSON keys.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class LandingPageSubmissionRequest(
    val name: String,
    val title: String,
    @SerializedName("content_type") val contentType: String,
    val tracking: Tracking,
    @SerializedName("list_id") val listID: String?
) {
    data class Tracking(
        @SerializedName("track_with_mailchimp") val trackWithMailchimp: Boolean
    )
}
