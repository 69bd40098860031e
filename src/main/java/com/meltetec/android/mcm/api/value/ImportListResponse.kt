/*
 * Carries a list of imports together with the total_items count from the same JSON reply.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ImportListResponse(
    val imports: List<Imports>,
    @SerializedName("total_items")
    val totalItems: Int
)
