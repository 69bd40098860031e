/*
 * Wraps one entry of the survey response list, together with whether the list is currently
 * filtered to new contacts. Name and timestamp formatting follow the same rules as
 * SurveyResponseDetailUiItem. The filter flag only affects the badge, but it is part of equality
 * and hashing, so the same response under different filter states compares unequal.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SurveyResponse
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge

class SurveyResponseUiItem(
    val response: SurveyResponse,
    private val isFilteredByNew: Boolean
) {
    /**
     * Tries the full name first, then the email, then the unknown-contact string.
     */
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
        // The formatted date is placed into the submitted-date string resource.
        return context.getString(R.string.survey_responses_submitted_date, formattedDate)
    }

    fun getBadgeType(): MCMessagingBadge.BadgeType? {
        // The NEW badge is shown only for a new contact while the new filter is off; a new contact
        // with isFilteredByNew set to true gets null.
        return if (response.isNewContact && !isFilteredByNew) MCMessagingBadge.BadgeType.NEW else null
    }

    /**
     * isFilteredByNew is compared too, so toggling the filter produces items that are not equal
     * even for the same response.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseUiItem) return false

        if (this.response != other.response) return false
        return this.isFilteredByNew == other.isFilteredByNew
    }

    override fun hashCode(): Int {
        var result = response.hashCode()
        result = 31 * result + isFilteredByNew.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyResponseUiItem(response=$response, isFilteredByNew=$isFilteredByNew)"
    }
}
