package com.meltetec.android.mcm.ui.home.detail.survey.responselist

import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem

/**
 * Interface to notify on survey response item interactions.
 */
internal interface SurveyResponseListener {
    /**
     * Called with the tapped row's item when its root view is clicked.
     */
    fun onSurveyResponseClicked(uiItem: SurveyResponseUiItem)
}
