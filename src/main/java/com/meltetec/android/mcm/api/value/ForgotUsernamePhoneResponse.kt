/*
 * Response carrying the SMS challenge id, read from the JSON key sms_challenge_id.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ForgotUsernamePhoneResponse (
    @SerializedName("sms_challenge_id")
    val smsChallengeId: String
)
