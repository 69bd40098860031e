/*
 * Upload request with a file name, its content as a string under file_data, and an optional
 * numeric folder_id.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class UploadFileRequest(
        val name: String,
        @SerializedName("file_data") val fileData: String,
        @SerializedName("folder_id") val folderId: Int? = null
)
