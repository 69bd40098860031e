/*
 * Wraps a single survey response detail, made up of the respondent contact and the answers given
 * to each question. When the item is built, every question response is wrapped in a nested item
 * that carries its zero-based position, and the label turns that position into one-based
 * numbering. The outer methods format the contact name and the submission time and supply an
 * optional status badge. Equality and hashing use only the wrapped response, since resultUiItems
 * is derived from it.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.GetSurveyResponseDetailResponse
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.badgeType
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge

class SurveyResponseDetailUiItem(
    private val response: GetSurveyResponseDetailResponse,
) {

    /**
     * Wraps one answered question; index is zero-based, taken from its position in
     * response.results.
     */
    class SurveyResponseResultUiItem(
        private val result: GetSurveyResponseDetailResponse.QuestionResponse,
        private val index: Int
    ) {
        fun questionText(): String {
            return result.query
        }

        fun questionIndexLabel(context: Context): String {
            // The type text always comes from fromQuestionType, with no merge-field handling as in
            // SurveyQuestionUiItem. Index 0 is shown as "1".
            val questionType = context.getString(SurveyQuestionView.fromQuestionType(result.questionType).questionTypeStringRes)
            return context.getString(R.string.survey_question_index_label, (index + 1).toString(), questionType)
        }

        fun responseText(context: Context): String {
            val answer = result.answer
            // A null or empty answer shows the no-response string instead of a blank row.
            return if (answer.isNullOrEmpty()) {
                context.getString(R.string.survey_question_no_response)
            } else {
                answer
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SurveyResponseResultUiItem) return false

            if (result != other.result) return false
            return index == other.index
        }

        override fun hashCode(): Int {
            var result1 = result.hashCode()
            result1 = 31 * result1 + index.hashCode()
            return result1
        }

        override fun toString(): String {
            return "SurveyResponseResultUiItem(result=$result, index=$index)"
        }
    }

    /**
     * Built once, eagerly, when the item is built; the order follows response.results, so the
     * numbering matches the order of the results.
     */
    val resultUiItems: List<SurveyResponseResultUiItem> = response.results.mapIndexed { index, result ->
        SurveyResponseResultUiItem(result, index)
    }

    fun contactDisplayName(context: Context): String {
        val contact = response.contact
        if (!contact.fullName.isNullOrEmpty()) return contact.fullName!!
        if (!contact.email.isNullOrEmpty()) return contact.email!!
        return context.getString(R.string.survey_question_unknown_contact)
    }

    fun formattedSubmissionTimestamp(context: Context): String {
        val dateFormatter = DateFormatter()
        val formattedDate = dateFormatter.plainTextStringFromDate(
            context,
            response.submittedAt,
            DateFormatter.DateFormatType.REPORT_DATE,
            false,
            false
        )
        return context.getString(R.string.survey_responses_submitted_date, formattedDate)
    }

    /**
     * Returns null when the status is UNKNOWN or null, or when it has no badge type or no string
     * resource; otherwise it returns the badge type paired with the resolved status text.
     */
    fun contactStatusBadgeInfo(context: Context): Pair<MCMessagingBadge.BadgeType, String>? {
        val status = response.contact.status
        return if (status == Status.UNKNOWN) {
            null
        } else {
            status?.badgeType?.let { badgeType ->
                status.string?.let { statusString ->
                    Pair(
                        badgeType,
                        context.getString(statusString)
                    )
                }
            }
        }
    }

    /**
     * Exposes the raw contact, since the wrapped response itself is private.
     */
    fun contact() = response.contact

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseDetailUiItem) return false

        return this.response == other.response
    }

    override fun hashCode() = response.hashCode()

    override fun toString() = "SurveyResponseDetailUiItem(response=$response)"
}
