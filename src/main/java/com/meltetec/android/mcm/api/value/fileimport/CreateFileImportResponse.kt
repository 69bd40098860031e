/*
 * Server reply to creating an import: its ID and the file upload URL.
 */
package com.meltetec.android.mcm.api.value.fileimport

import com.google.gson.annotations.SerializedName

data class CreateFileImportResponse(
    @SerializedName("id") val importId: String,
    @SerializedName("file_upload_url") val fileUploadUrl: String
)
