/*
 * Holds one response value shown as a row in the survey emails list.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

data class SurveyEmailUiItem(val email: String)
