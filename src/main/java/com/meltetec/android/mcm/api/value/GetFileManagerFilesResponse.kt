/*
 * Gson fills the file manager file list and totalItems, read from the total_items key.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class GetFileManagerFilesResponse(
    val files: List<FileManagerFile>,
    @SerializedName("total_items")
    val totalItems: Int
)
