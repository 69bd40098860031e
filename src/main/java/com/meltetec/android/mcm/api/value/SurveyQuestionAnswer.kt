/*
 * One respondent's answer to a survey question, read from snake_case JSON keys via SerializedName;
 * the value, submission time and contact may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class SurveyQuestionAnswer(
        val id: String,
        val value: String?,
        @SerializedName("response_id") val responseId: String,
        @SerializedName("submitted_at") val submittedAt: DateTime?,
        val contact: SurveyResponder?,
        @SerializedName("is_new_contact") val isNewContact: Boolean
)
