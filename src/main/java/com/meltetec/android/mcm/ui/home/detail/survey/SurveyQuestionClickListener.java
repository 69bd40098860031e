/*
 * Callbacks for two taps on a survey question item: opening its text responses, or opening its
 * email counts.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

public interface SurveyQuestionClickListener {
    void onOpenTextResponsesClicked(SurveyQuestionUiItem questionUiItem);

    void onEmailCountsClicked(SurveyQuestionUiItem questionUiItem);
}
