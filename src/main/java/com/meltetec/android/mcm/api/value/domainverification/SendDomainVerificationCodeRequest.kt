package com.meltetec.android.mcm.api.value.domainverification

import com.google.gson.annotations.SerializedName

/**
 * Body of the verify action: the code that was mailed to the domain's address.
 */
data class SendDomainVerificationCodeRequest(
    @SerializedName("code") val code: String
)
