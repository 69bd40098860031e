/*
 * Callback that text-response rows invoke with the item that was tapped.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses

import com.meltetec.android.mcm.ui.home.detail.survey.SurveyTextResponseUiItem

interface SurveyTextResponseListener {

    fun onSurveyTextResponseClicked(uiItem: SurveyTextResponseUiItem)
}
