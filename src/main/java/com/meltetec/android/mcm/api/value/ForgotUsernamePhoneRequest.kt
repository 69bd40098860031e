/*
 * Request body pairing a phone country code and number under the JSON keys phone_number_cc and
 * phone_number.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ForgotUsernamePhoneRequest(
        @SerializedName("phone_number_cc")
        val phoneCc: String,
        @SerializedName("phone_number")
        val phoneNumber: String
)
