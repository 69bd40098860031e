/*
 * Two-factor authentication methods, with Gson mapping each constant to its lowercase JSON name.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

enum class TwoFactorAuthType {
    @SerializedName("sms")
    SMS,
    @SerializedName("google_auth")
    GOOGLE_AUTH,
    @SerializedName("email")
    EMAIL
}
