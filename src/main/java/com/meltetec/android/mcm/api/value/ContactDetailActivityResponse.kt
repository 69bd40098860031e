/*
 * Gson model pairing the JSON "activity" list with its total_items count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactDetailActivityResponse(
    @SerializedName("activity")
    val activities: List<ContactActivity>,

    @SerializedName("total_items")
    val totalCount: Int,
)
