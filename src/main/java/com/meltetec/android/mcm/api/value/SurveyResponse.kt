/*
 * Gson-parsed survey submission: snake_case keys map onto the response id, submission time, the
 * responding contact, and whether that contact is new.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.inbox.InboxContact
import org.joda.time.DateTime

data class SurveyResponse(
        @SerializedName("response_id")
        val responseId: String,
        @SerializedName("submitted_at")
        val submittedAt: DateTime,
        val contact: InboxContact,
        @SerializedName("is_new_contact")
        val isNewContact: Boolean
)
