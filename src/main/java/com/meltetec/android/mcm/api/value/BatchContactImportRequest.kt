/*
 * Models a bulk contact import body for Gson to serialize. Each member's merge fields and address
 * are nested under JSON keys such as FNAME and addr1, and updateExisting defaults to false.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BatchContactImportRequest(
    val members: List<Contact>,
    @SerializedName(value = "update_existing") val updateExisting: Boolean = false
) {
    /**
     * One member to import; mergeFields may be null, while tags and interests are non-null but may
     * be empty.
     */
    data class Contact(
        @SerializedName(value = "email_address") val emailAddress: String,
        val status: String,
        @SerializedName(value = "merge_fields") val mergeFields: MergeFields?,
        val tags: List<String>,
        val interests: Map<String, Boolean>
    ) {
        data class MergeFields(
            @SerializedName(value = "FNAME") val firstName: String?,
            @SerializedName(value = "LNAME") val lastName: String?,
            @SerializedName(value = "PHONE") val phoneNumber: String?,
            @SerializedName(value = "ADDRESS") val addressFields: AddressFields?
        ) {
            /**
             * Serialized under the ADDRESS key; every part may be null.
             */
            data class AddressFields(
                @SerializedName(value = "addr1") val address1: String?,
                @SerializedName(value = "addr2") val address2: String?,
                val city: String?,
                val state: String?,
                val zip: String?,
                val country: String?
            )
        }
    }
}
