/*
 * Request body carrying the address the domain verification is sent to.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SendDomainVerificationRequest(
    @SerializedName("verification_email")
    val verificationEmail: String
)
