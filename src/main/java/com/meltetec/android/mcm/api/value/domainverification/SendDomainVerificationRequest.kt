/*
 * Carries the address for domain verification, sent under the key verification_email.
 */
package com.meltetec.android.mcm.api.value.domainverification

import com.google.gson.annotations.SerializedName

data class SendDomainVerificationRequest(
    @SerializedName("verification_email") val verificationEmail: String
)
