/*
 * Fills one question result row with its index label, question text and response text. Every bind
 * sets all three views, so a recycled holder keeps nothing from its previous item.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseDetailUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyResponseQuestionBinding

class SurveyResponseQuestionViewHolder(
  val binding: ListItemSurveyResponseQuestionBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(uiItem: SurveyResponseDetailUiItem.SurveyResponseResultUiItem) {
    val ctx = itemView.context

    // question index and text
    binding.questionIndex.text = uiItem.questionIndexLabel(ctx)
    binding.questionText.text = uiItem.questionText()

    // response text
    binding.questionResponse.text = uiItem.responseText(ctx)
  }
}
