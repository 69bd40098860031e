/*
 * Holds one domain entry read from JSON by Gson; fields without SerializedName use their Kotlin
 * names as keys, and Serializable allows Java serialization.
 */
package com.meltetec.android.mcm.api.value.domainverification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Domain(
    val domain: String,
    val verified: Boolean,
    val authenticated: Boolean,
    val status: DomainStatus,
    @SerializedName("is_free_email_provider") val isFreeEmailProvider: Boolean,
    @SerializedName("verification_email") val verificationEmail: String
) : Serializable
