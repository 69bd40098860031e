/*
 * Holds a landing page parsed from JSON by Gson; @SerializedName maps the snake_case keys onto
 * camelCase properties, and the nested tracking object gets its own class.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class LandingPageResponse(
    val id: String,
    val name: String,
    val title: String,
    val description: String,
    @SerializedName("template_id") val templateId: Int,
    val status: String,
    @SerializedName("list_id") val listId: String,
    @SerializedName("store_id") val storeId: String,
    @SerializedName("web_id") val webId: Int,
    val url: String,
    @SerializedName("created_by_source") val createdBySource: String,
    val tracking: Tracking
) {
    /**
     * Mirrors the nested tracking JSON object, which carries a single flag.
     */
    data class Tracking(
        @SerializedName("track_with_mailchimp") val trackWithMailchimp: Boolean
    )
}
