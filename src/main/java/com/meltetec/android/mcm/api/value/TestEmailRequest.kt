/*
 * Request body listing the addresses that receive a test email, plus the send type.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class TestEmailRequest(
        @SerializedName("test_emails")
        val testEmails: List<String>,
        @SerializedName("send_type")
        val sendType: String
)
