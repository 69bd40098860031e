// Stand-in for the audience SDK's contact (the SDK is not served by the registry).
package com.meltetec.sdk.api.model

data class Contact(
    val emailAddress: String,
    val tags: List<String>,
    val contactStatus: ContactStatus?,
    val marketingPermissions: Map<String, Boolean>,
    val mergeFields: Map<String, String?>
) {
    class Builder(private val email: String) {
        private val tags = mutableListOf<String>()
        private var status: ContactStatus? = null
        private val permissions = linkedMapOf<String, Boolean>()
        private val mergeFields = linkedMapOf<String, String?>()

        fun addTag(tag: String) = apply { tags += tag }

        fun setContactStatus(contactStatus: ContactStatus) = apply { status = contactStatus }

        fun setMarketingPermission(permissionId: String, granted: Boolean) =
            apply { permissions[permissionId] = granted }

        fun setMergeField(mergeTag: String, mergeFieldValue: String?) =
            apply { mergeFields[mergeTag] = mergeFieldValue }

        fun build() = Contact(email, tags.toList(), status, permissions.toMap(), mergeFields.toMap())
    }
}
