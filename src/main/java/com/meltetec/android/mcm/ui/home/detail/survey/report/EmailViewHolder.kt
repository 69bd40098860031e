/*
 * Binds one email-type survey question row: it sets the question label and query, then shows the
 * known, unknown and new email counts. Outside the individual option screen, closedItemsIndexes
 * decides whether the counts start shown. Tapping the question text only reports a collapse or
 * open of this index to the listener. The rebind is left to the caller. On the individual option
 * screen, the icon and counts are hidden.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.view.View
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionEmailBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.visibleElseGone

class EmailViewHolder(
    private val binding: ListItemSurveyQuestionEmailBinding,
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
            // An index listed in closedItemsIndexes hides the counts: index 2 with [2] gives
            // showCounts false and the collapsed drawable.
            val showCounts = !closedItemsIndexes.contains(index)
            binding.countsContainer.visibleElseGone(showCounts)
            binding.collapseQuestionIcon.drawable = getCollapseDrawable(showCounts)
            binding.questionText.setOnClickListener {
                // Visibility is read at click time rather than from showCounts, and this holder
                // never toggles it itself, so the row only changes once the listener rebinds it.
                if (binding.countsContainer.visibility == View.VISIBLE) {
                    listener?.onItemCollapsed(index)
                } else {
                    listener?.onItemOpened(index)
                }
            }
        }
        with(binding) {
            questionText.setLabelText(uiItem.questionLabelString(context))
            questionText.setDetailText(question.query)
            knownEmailsCount.setDetailText(question.knownEmailCount().toString(), R.style.Heading2_Primary)
            unknownEmailsCount.setDetailText(question.unknownEmailCount().toString(), R.style.Heading2_Primary)
            newEmailsCount.setDetailText(question.newEmailCount().toString(), R.style.Heading2_Primary)

            knownEmailsCount.setBackground(0)
            unknownEmailsCount.setBackground(0)
            newEmailsCount.setBackground(0)

            // The counts container reports the whole uiItem, not the index, so the listener gets
            // the question directly.
            countsContainer.setOnClickListener {
                listener?.onEmailCountsClicked(uiItem)
            }

            // This runs after the counts are filled and the click listener attached, so the hidden
            // views still hold those values.
            if (isIndividualOptionScreen) {
                collapseQuestionIcon.visibleElseGone(false)
                countsContainer.visibleElseGone(false)
            }
        }
    }
}
