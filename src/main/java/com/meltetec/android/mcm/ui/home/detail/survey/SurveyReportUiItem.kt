/*
 * Holds a survey report together with its question items and formats the report title and its
 * last-update date. Both formatting methods fall back rather than fail when data is missing: the
 * title falls back to the untitled string and the date to "". Equality and hashing cover both the
 * report and the question list.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SurveyReport
import com.meltetec.android.mcm.core.DateFormatter

class SurveyReportUiItem(
    val surveyReport: SurveyReport,
    val surveyQuestions: List<SurveyQuestionUiItem>
) {
    fun surveyTitle(context: Context): String {
        val title = surveyReport.title
        val untitled = context.getString(R.string.untitled)
        // Because this uses isNullOrBlank, a title of "  " shows as untitled, which is stricter
        // than surveyName.
        return if (title.isNullOrBlank()) untitled else title
    }

    fun updatedAtString(context: Context): String {
        // A missing date returns "" without formatting, and a null from the formatter is also
        // turned into "".
        if (surveyReport.updatedAt == null) {
            return ""
        }

        val formatter = DateFormatter()
        return formatter.plainTextStringFromDate(
            context,
            surveyReport.updatedAt,
            DateFormatter.DateFormatType.REPORT_DATE,
            false,
            false
        ) ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyReportUiItem) return false

        if (surveyReport != other.surveyReport) return false
        // List equality compares elements in order, so the same questions in a different order
        // make two items unequal.
        if (surveyQuestions != other.surveyQuestions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = surveyReport.hashCode()
        result = 31 * result + surveyQuestions.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyReportUiItem(surveyReport=$surveyReport, surveyQuestions=$surveyQuestions)"
    }
}
