/*
 * Pairs a survey question with its position and turns it into a numbered label and a view
 * category. getSurveyQuestionView picks the category. questionLabelString uses that category's
 * string resource for most types, but contact-information questions prefer the merge field's own
 * label. questionIndex goes into the label as given, with no offset, unlike
 * SurveyResponseResultUiItem, which adds one.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MergeFieldType
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.SurveyQuestionType

class SurveyQuestionUiItem(
    val question: SurveyQuestion,
    val questionIndex: Int
) {
    fun questionLabelString(context: Context): String {
        // For contact-information questions, a merge field label such as "Phone" replaces the type
        // name. A missing merge field or an empty label falls back to the generic
        // contact-information string.
        val questionTypeString =
            if (question.type == SurveyQuestionType.CONTACT_INFORMATION) {
                val mergeFieldLabel = question.mergeField?.label
                if (mergeFieldLabel.isNullOrEmpty()) {
                    context.getString(R.string.survey_question_type_contact_information)
                } else {
                    mergeFieldLabel
                }
            } else {
                context.getString(getSurveyQuestionView().questionTypeStringRes)
            }
        // The resource receives the index text first and the type text second.
        return context.getString(
            R.string.survey_question_index_label,
            questionIndex.toString(),
            questionTypeString
        )
    }

    /**
     * Contact-information questions are mapped by merge field type: TEXT and ADDRESS map to
     * OPEN_TEXT, RADIO maps to RADIO, and any other or missing merge field maps to UNKNOWN. Every
     * other question type is handed to fromQuestionType.
     */
    fun getSurveyQuestionView(): SurveyQuestionView {
        return when (question.type) {
            SurveyQuestionType.CONTACT_INFORMATION -> {
                when (question.mergeField?.type) {
                    MergeFieldType.TEXT,
                    MergeFieldType.ADDRESS -> {
                        SurveyQuestionView.OPEN_TEXT
                    }
                    MergeFieldType.RADIO -> {
                        SurveyQuestionView.RADIO
                    }
                    else -> {
                        SurveyQuestionView.UNKNOWN
                    }
                }
            }
            else -> SurveyQuestionView.fromQuestionType(question.type)
        }
    }

    /**
     * The same question at a different index is not equal, so moving a question changes the item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyQuestionUiItem) return false

        if (question != other.question) return false
        return questionIndex == other.questionIndex
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + questionIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyQuestionUiItem(question=$question, questionIndex=$questionIndex)"
    }
}
