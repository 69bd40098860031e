/*
 * File manager folders arrive as ContentStudioFolder items, with totalItems read from total_items.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class GetFileManagerFoldersResponse(
    val folders: List<ContentStudioFolder>,
    @SerializedName("total_items")
    val totalItems: Int
)
