/*
 * Describes a contact file import for the server, written by Gson with snake_case keys.
 */
package com.meltetec.android.mcm.api.value.fileimport

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.Contact

data class CreateFileImportRequest(
    @SerializedName("update_existing") val updateExistingContacts: Boolean,
    val tags: List<String>,
    val interests: Map<String, Boolean>,
    @SerializedName("file_type") val fileType: ImportFileType,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("file_size") val fileSize: Long?,
    @SerializedName("client_feature_name") val clientFeatureName: String?
) {
    /**
     * Declared in the body, these fixed values stay out of equals, copy and toString, but Gson
     * still writes them.
     */
    @SerializedName("data_source") val dataSource = "GCSFile"
    @SerializedName("imported_contact_status") val importedContactStatus = Contact.ContactStatus.SUBSCRIBED
}
