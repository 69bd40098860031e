package com.meltetec.android.mcm.ui.home.detail.survey.report

import com.meltetec.android.mcm.api.value.SurveyQuestionOption
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem

/**
 * Callbacks from the question view holders to the screen that hosts the list.
 */
interface SurveyQuestionClickListener {
    /**
     * Callback when an email question's count (sent, bounces, etc.) is clicked.
     */
    fun onEmailCountsClicked(surveyQuestionUiItem: SurveyQuestionUiItem)

    /**
     * Callback when an open text options' response is clicked
     */
    fun onOpenTextResponsesClicked(surveyQuestionUiItem: SurveyQuestionUiItem)

    /**
     * Callback when a multiple choice option is clicked
     */
    fun onQuestionOptionClicked(
        surveyQuestionUiItem: SurveyQuestionUiItem,
        option: SurveyQuestionOption,
        highlightedOptionIndex: Int?
    )

    /**
     * index is the adapter position of the question. The range holder sends this when its chart is
     * hidden.
     */
    fun onItemOpened(index: Int)

    /**
     * The range holder sends this when its chart is visible.
     */
    fun onItemCollapsed(index: Int)

    fun onUnknownQuestionResponsesClicked()
}
