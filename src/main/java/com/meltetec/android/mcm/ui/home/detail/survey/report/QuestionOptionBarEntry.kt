/*
 * A chart bar entry that keeps the survey option it stands for with x and y.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import com.github.mikephil.charting.data.BarEntry
import com.meltetec.android.mcm.api.value.SurveyQuestionOption

class QuestionOptionBarEntry(x: Float, y: Float, val option: SurveyQuestionOption) : BarEntry(x, y)
