/*
 * Reply to a landing page submission, giving the page's id and web id.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class LandingPageSubmissionResponse(
    val id: String,
    @SerializedName("web_id") val webId: Int
)
