/*
 * Holds a list of tags, empty by default, with the reported total count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SubscriberTagsResponse(
    val tags: List<Tag> = listOf(),
    @SerializedName("total_items") val totalItems: Int
)
