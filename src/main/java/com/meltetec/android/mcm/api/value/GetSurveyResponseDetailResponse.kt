/*
 * Models one submitted survey response: Gson maps snake_case keys to the id and a Joda submission
 * time, next to the contact and per-question results.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.inbox.InboxContact
import org.joda.time.DateTime

data class GetSurveyResponseDetailResponse(
    @SerializedName("response_id")
    val responseId: String,
    @SerializedName("submitted_at")
    val submittedAt: DateTime,
    val contact: InboxContact,
    val results: List<QuestionResponse>
) {
    /**
     * Pairs a question's id, type and query text with its answer, the only field here declared
     * nullable.
     */
    data class QuestionResponse(
        @SerializedName("question_id")
        val questionId: String,
        @SerializedName("question_type")
        val questionType: SurveyQuestionType,
        val query: String,
        val answer: String?
    )
}
