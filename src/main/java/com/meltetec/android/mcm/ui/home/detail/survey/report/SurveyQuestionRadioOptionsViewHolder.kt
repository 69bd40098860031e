/*
 * Binds one answer option of a survey question to a list row that shows the option label, its
 * response count and its share of all responses, both as a filled bar and as a one-decimal
 * percentage. The row's caller supplies the top response count, so the view holder can mark the
 * leading options, and a flag that turns off drill-down on the per-option screen. Each bind sets
 * or clears every styled, clickable and background property, so a recycled row never keeps state
 * from the option it showed before.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.SurveyQuestionOption
import com.meltetec.android.mcm.ui.home.detail.survey.R.string
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionRadioOptionBinding
import com.meltetec.android.uicomponents.R.style
import com.meltetec.android.uicomponents.utils.CompatUtils
import com.meltetec.android.uicomponents.utils.visibleElseGone

/**
 * ViewHolder for a single survey question option, showing its response count and percentage.
 */
class SurveyQuestionRadioOptionsViewHolder(
    private val binding: ListItemSurveyQuestionRadioOptionBinding,
    private val countOfTopResponse: Int?,
    private val isIndividualOptionScreen: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Options with zero responses, and every option on the per-option screen, stay inert: no
     * disclosure icon, no click listener and no ripple background.
     */
    fun bind(
        option: SurveyQuestionOption,
        totalResponses: Int,
        listener: SurveyQuestionRadioOptionsAdapter.Listener
    ) {
        with(binding) {
            val context = root.context
            val questionOptionResponseCount = option.count
            // A tie is matched by count, not by position, so every option sharing the top count is
            // highlighted; with counts 5, 5 and 2 and a top of 5, the first two rows get the
            // primary styles.
            val shouldMakeTopResponseHighlighted = questionOptionResponseCount == countOfTopResponse
            if (countOfTopResponse != null && shouldMakeTopResponseHighlighted) {
                // the card containing the response count and percent is called bar
                // this is some properties that we want to apply on the highest response card
                val barTitleTextAppearance = style.Body_Primary
                val barDetailsTextAppearance = style.Subheading_Primary
                CompatUtils.setTextAppearance(optionName, barTitleTextAppearance)
                CompatUtils.setTextAppearance(percentageValue, barDetailsTextAppearance)
            } else {
                // The else branch resets the secondary style, because a recycled row may still
                // carry the primary style from a highlighted option.
                val barTextAppearance = style.Body_Secondary
                CompatUtils.setTextAppearance(optionName, barTextAppearance)
                CompatUtils.setTextAppearance(percentageValue, barTextAppearance)
            }

            optionName.text = option.label
            responseCount.text = context.getString(
                string.survey_question_responses_with_count,
                questionOptionResponseCount.toString()
            )

            // Set a value between 0 and 1 as a percentage fill.
            val percent = if (totalResponses == 0) {
                // A question with no responses at all shows an empty bar and "0.0%" instead of
                // dividing by zero.
                0.0
            } else {
                (questionOptionResponseCount.toDouble() / totalResponses.toDouble())
            }
            // Example: 3 of 8 responses gives 0.375, which the bar takes as a fraction and the
            // label shows as "37.5%".
            val percentVal = String.format("%.1f", percent * 100)
            percentageBar.setPercentage(percent)
            percentageValue.text = "$percentVal%"

            // Only rows that lead to a non-empty response list open the detail view through the
            // adapter's listener.
            if (questionOptionResponseCount > 0 && !isIndividualOptionScreen) {
                disclosureIcon.visibleElseGone(true)
                root.setOnClickListener {
                    listener.onResponseBarClicked(option)
                }

                val value = TypedValue()
                // Resolving the theme attribute gives the platform's pressed-state ripple, which
                // marks the row as tappable.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                root.setBackgroundResource(value.resourceId)
            } else {
                disclosureIcon.visibleElseGone(false)
                // Clearing the listener and the background undoes a clickable setup left on a
                // reused row.
                root.setOnClickListener(null)
                root.setBackgroundResource(0)
            }
        }
    }
}
