/*
 * Links each survey question type to the layout, label string and integer view type used to render
 * it. fromQuestionType maps API question types to these values. fromViewType reverses the integer
 * lookup. Unmatched input in either direction falls back to UNKNOWN.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SurveyQuestionType
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

/**
 * The different types of views we can show to render each `SurveyQuestionType`. RADIO and
 * CHECKBOX use the same layout, but different view types.
 */
enum class SurveyQuestionView(
    val viewType: Int,
    @LayoutRes val layoutResId: Int,
    @StringRes val questionTypeStringRes: Int
) : PossiblyUnknownEnum<SurveyQuestionView> {

  RADIO(0, R.layout.list_item_survey_question_radio, R.string.survey_question_type_radio),
  CHECKBOX(1, R.layout.list_item_survey_question_radio, R.string.survey_question_type_checkboxes),
  RANGE(2, R.layout.list_item_survey_question_range, R.string.survey_question_type_range),
  OPEN_TEXT(3, R.layout.list_item_survey_question_open_text, R.string.survey_question_type_text),
  EMAIL(4, R.layout.list_item_survey_question_email, R.string.survey_question_type_email),
  /**
   * UNKNOWN uses -1 as its layout, so it carries no real layout and only a label.
   */
  UNKNOWN(-1, -1, R.string.survey_question_type_unknown);

  /**
   * Values that PossiblyUnknownEnum cannot recognise resolve to UNKNOWN here.
   */
  override fun toUnknownType() = UNKNOWN

  companion object {

    fun fromViewType(viewType: Int): SurveyQuestionView {
      // This is a linear scan by integer. For example, 3 returns OPEN_TEXT, while 7 matches
      // nothing and returns UNKNOWN.
      return values().firstOrNull { it.viewType == viewType } ?: UNKNOWN
    }

    /**
     * Any SurveyQuestionType not listed, including future values, reaches the else branch and maps
     * to UNKNOWN.
     */
    fun fromQuestionType(surveyQuestionType: SurveyQuestionType): SurveyQuestionView {
      return when (surveyQuestionType) {
        SurveyQuestionType.PICK_ONE -> RADIO
        SurveyQuestionType.PICK_MANY -> CHECKBOX
        SurveyQuestionType.RANGE -> RANGE
        SurveyQuestionType.TEXT -> OPEN_TEXT
        SurveyQuestionType.EMAIL -> EMAIL
        SurveyQuestionType.UNKNOWN -> UNKNOWN
        else -> UNKNOWN
      }
    }

  }

}
