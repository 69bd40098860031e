/*
 * Turns one survey text answer into the strings and badge a response row shows, falling back to
 * string resources when the answer, contact or timestamp is missing. Each member reads the wrapped
 * answer afresh on every call, and the Context is used only to resolve text.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Context

import com.meltetec.android.mcm.R

import com.meltetec.android.mcm.api.value.SurveyQuestionAnswer
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge

data class SurveyTextResponseUiItem(
    val answer: SurveyQuestionAnswer,
    private val isFilteredByNew: Boolean
) {

    /**
     * Null and empty values both count as no response, so an empty answer shows the no-response
     * text rather than an empty line.
     */
    fun responseText(context: Context): String =
        answer.value.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.survey_question_no_response)

    fun contactDisplayName(context: Context): String {
        val contact = answer.contact ?: return context.getString(R.string.survey_question_unknown_contact)

        // Full name wins over email. The trailing !! holds because each of the first two branches
        // is taken only after its value was checked non-empty, and the last branch is a resource
        // string.
        return when {
            !contact.fullName.isNullOrEmpty() -> contact.fullName
            !contact.email.isNullOrEmpty() -> contact.email
            else -> context.getString(R.string.survey_question_unknown_contact)
        }!!
    }

    /**
     * Returns null, not a placeholder, when the answer has no submission time.
     */
    fun formattedSubmissionTimestamp(context: Context): String? {
        return answer.submittedAt?.let {
            val date = DateFormatter().plainTextStringFromDate(context, it, DateFormatter.DateFormatType.REPORT_DATE, false, false)
            context.getString(R.string.survey_responses_submitted_date, date)
        }
    }

    val badgeType: MCMessagingBadge.BadgeType?
        get() = if (answer.isNewContact && !isFilteredByNew) {
            MCMessagingBadge.BadgeType.NEW
        } else {
            null
        }
}
