/*
 * Binds a radio or checkbox question row: it sets the label and query, then fills a nested list
 * with an adapter given the options, total responses and the most popular answer's count. Tapping
 * a bar reports the option to the listener with a null third argument. For indexes in
 * closedItemsIndexes, the nested options list is hidden.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.api.value.SurveyQuestionOption
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionRadioBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

class RadioCheckboxViewHolder(
    private val binding: ListItemSurveyQuestionRadioBinding,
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
            binding.questionOptions.visibleElseGone(showCounts)
            binding.collapseQuestionIcon.drawable = getCollapseDrawable(showCounts)
            binding.questionText.setOnClickListener {
                if (binding.questionOptions.visibility == View.VISIBLE) {
                    listener?.onItemCollapsed(index)
                } else {
                    listener?.onItemOpened(index)
                }
            }
        } else {
            // On the individual option screen, only the icon is hidden; the options list stays
            // visible.
            binding.collapseQuestionIcon.visibleElseGone(false)
        }

        binding.questionText.setLabelText(uiItem.questionLabelString(context))
        binding.questionText.setDetailText(question.query)
        // Null options become an empty list, so the adapter gets zero rows instead of null.
        val options = question.options ?: listOf()
        // A new adapter and layout manager are built on every bind, replacing whatever the
        // recycled view held before.
        val entries = SurveyQuestionRadioOptionsAdapter(
            options, question.totalResponses, question.countOfMostPopularAnswer(), object :
                SurveyQuestionRadioOptionsAdapter.Listener {
                override fun onResponseBarClicked(option: SurveyQuestionOption) {
                    // If no listener was passed, a bar tap does nothing.
                    listener?.onQuestionOptionClicked(uiItem, option, null)
                }

            }, isIndividualOptionScreen
        )
        binding.questionOptions.adapter = entries
        binding.questionOptions.layoutManager = LinearLayoutManager(context)
    }
}
