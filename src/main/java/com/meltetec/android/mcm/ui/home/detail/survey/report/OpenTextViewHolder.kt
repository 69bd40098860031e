/*
 * Binds an open-text survey question row: it sets the label and query and, outside the individual
 * option screen, shows the total response count, which opens the responses through the listener
 * when tapped. closedItemsIndexes decides the collapsed state. Tapping the question text reports
 * collapse or open by index.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.view.View
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionOpenTextBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.visibleElseGone

class OpenTextViewHolder(
    private val binding: ListItemSurveyQuestionOpenTextBinding,
    private val isIndividualOptionScreen: Boolean
) : SurveyQuestionViewHolder(binding) {
    override fun bind(
        uiItem: SurveyQuestionUiItem,
        listener: SurveyQuestionClickListener?,
        index: Int,
        closedItemsIndexes: List<Int>
    ) {
        val question = uiItem.question

        if (!isIndividualOptionScreen) {
            val showCounts = !closedItemsIndexes.contains(index)
            binding.responsesLabel.visibleElseGone(showCounts)
            binding.collapseQuestionIcon.drawable = getCollapseDrawable(showCounts)
            binding.questionText.setOnClickListener {
                // Checked at click time; the holder does not change visibility here, so the next
                // bind must apply the new state.
                if (binding.responsesLabel.visibility == View.VISIBLE) {
                    listener?.onItemCollapsed(index)
                } else {
                    listener?.onItemOpened(index)
                }
            }
        }
        with(binding) {
            questionText.setLabelText(uiItem.questionLabelString(context))
            questionText.setDetailText(question.query)

            // On the individual option screen, the response label gets no count or click listener
            // and is hidden along with the icon.
            if (isIndividualOptionScreen) {
                collapseQuestionIcon.visibleElseGone(false)
                responsesLabel.visibleElseGone(false)
            } else {
                responsesLabel.setDetailText(question.totalResponses.toString(), R.style.Heading2_Primary)
                responsesLabel.setOnClickListener {
                    listener?.onOpenTextResponsesClicked(uiItem)
                }
            }
        }
    }
}
