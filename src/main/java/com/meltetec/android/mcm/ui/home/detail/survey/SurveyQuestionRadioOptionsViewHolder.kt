/*
 * Fills one option row with its label, its response count and its share of the question's total
 * responses. The share is shown both as a bar and as text rounded to one decimal place.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SurveyQuestionOption

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.list_item_survey_question_radio_option.view.*

class SurveyQuestionRadioOptionsViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(option: SurveyQuestionOption, totalResponses: Int) {
        val context = containerView.context
        val responseCount = option.count

        containerView.optionName_SQRO.text = option.label
        containerView.responseCount_SQRO.text = context.getString(
            R.string.survey_question_responses_with_count,
            responseCount.toString()
        )

        // A question with no responses shows 0% rather than dividing by zero; for example, 3 of 7
        // responses gives 0.42857, which is shown as 42.9%.
        val percentData = if (totalResponses == 0) {
            0.0
        } else {
            responseCount.toDouble() / totalResponses
        }

        // Need to convert Double to String to avoid precision errors
        // e.g. 67.19999997 or 52.199999999998 as a Double
        val percentString =
            String.format("%.1f", percentData * 100)

        // The bar takes the raw fraction, while the text uses the value multiplied by 100.
        containerView.percentageBar_SQRO.setPercentage(percentData)
        // String.format uses the device's default locale, so the decimal separator may be a comma.
        containerView.percentageValue_SQRO.text = "$percentString%"

    }
}
