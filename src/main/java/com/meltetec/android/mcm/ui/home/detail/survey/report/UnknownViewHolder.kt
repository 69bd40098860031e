package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.view.View
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionUnknownBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.visibleElseGone

/**
 * Row for an unknown-type question: the query text, the total response count and an info icon,
 * with collapse and expand.
 */
internal class UnknownViewHolder(
    private val binding: ListItemSurveyQuestionUnknownBinding
) : SurveyQuestionViewHolder(binding) {

    override fun bind(
        uiItem: SurveyQuestionUiItem,
        listener: SurveyQuestionClickListener?,
        index: Int,
        closedItemsIndexes: List<Int>
    ) {
        val question = uiItem.question

        // Bind the question data.
        binding.questionText.apply {
            setLabelText(uiItem.questionLabelString(this@UnknownViewHolder.context))
            setDetailText(question.query)
        }
        binding.responsesLabel.setDetailText(question.totalResponses.toString(), R.style.Heading2_Primary)

        // Set an onClickListener to open the unknown question's responses.
        binding.infoIcon.setOnClickListener { listener?.onUnknownQuestionResponsesClicked() }

        // Bind the up/down arrow to collapse or expand the question
        val expand = !closedItemsIndexes.contains(index)
        binding.collapseQuestionIcon.drawable = getCollapseDrawable(expand)
        binding.responsesLabel.visibleElseGone(expand)

        // Update the question title text to add the action for expanding and collapsing
        binding.questionText.setOnClickListener {
            // The label's visibility reflects the last bind, so a visible label means this tap
            // collapses the question.
            if (binding.responsesLabel.visibility == View.VISIBLE) {
                listener?.onItemCollapsed(index)
            } else {
                listener?.onItemOpened(index)
            }
        }
    }
}
