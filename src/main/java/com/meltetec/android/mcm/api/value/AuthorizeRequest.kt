/*
 * Pairs the id sent as sms_challenge_id with a passcode for Gson.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AuthorizeRequest(
    @SerializedName("sms_challenge_id") val smsChallengeId: String,
    val passcode: String
)
