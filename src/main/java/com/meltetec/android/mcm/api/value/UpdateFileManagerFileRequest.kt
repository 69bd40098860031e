/*
 * Request body giving a file a new name and a nullable folder_id.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class UpdateFileManagerFileRequest(
    @SerializedName("folder_id") val folderId: String?,
    val name: String)
