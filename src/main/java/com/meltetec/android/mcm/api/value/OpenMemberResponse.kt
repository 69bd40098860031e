/*
 * Gson-mapped page of campaign openers, with totalItems read from total_items.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class OpenMemberResponse(
    val members: List<OpenMember>,
    @SerializedName("total_items")
    val totalItems: Int
)
