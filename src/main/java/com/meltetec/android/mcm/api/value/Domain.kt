/*
 * One domain with verified and authenticated flags and a verification_email key, and it implements
 * java.io.Serializable.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Domain(
    val domain: String,
    val verified: Boolean,
    val authenticated: Boolean,
    @SerializedName("verification_email") val verificationEmail: String
) : Serializable
