/*
 * Serializable contact edit body in which every field defaults to null, so a caller can fill in
 * any subset of email, status, merge fields, interests, tags and VIP flag.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditContactRequest(
        @SerializedName("email_address")
        val emailAddress: String? = null,
        val status: UpdateContactStatus? = null,
        @SerializedName("merge_fields")
        val mergeFields: Map<String, Any>? = null,
        val interests: Map<String, Any>? = null,
        val tags: List<String>? = null,
        val vip: Boolean? = null
) : Serializable
