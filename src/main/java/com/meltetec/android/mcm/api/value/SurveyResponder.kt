/*
 * Describes the contact who answered a survey, mapped from snake_case JSON keys. contactId is the
 * only field declared non-null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SurveyResponder(
        @SerializedName("email_id") val emailId: String?,
        @SerializedName("contact_id") val contactId: String,
        val status: String?,
        val email: String?,
        @SerializedName("full_name") val fullName: String?,
        @SerializedName("avatar_url") val avatarUrl: String?
)
