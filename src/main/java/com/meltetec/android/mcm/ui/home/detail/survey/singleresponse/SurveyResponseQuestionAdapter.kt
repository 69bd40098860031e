/*
 * Position 0 is always the contact header, bound to the whole uiItem. Position n from 1 on shows
 * resultUiItems[n - 1]. The data is fixed at construction, and only the header holder receives the
 * listener.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseDetailUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyResponseHeaderBinding
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyResponseQuestionBinding

/**
 * One response: the contact header first, then a row for each answered question.
 */
class SurveyResponseQuestionAdapter(
  private val uiItem: SurveyResponseDetailUiItem,
  private val listener: SurveyResponseDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Example: with 3 results there are 4 rows, and positions 1 to 3 map to results 0 to 2.
   */
  override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_QUESTION

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return if (viewType == VIEW_TYPE_HEADER) {
      SurveyResponseHeaderViewHolder(ListItemSurveyResponseHeaderBinding.inflate(inflater, parent, false), listener)
    } else {
      SurveyResponseQuestionViewHolder(ListItemSurveyResponseQuestionBinding.inflate(inflater, parent, false))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getItemViewType chose each holder's type from its position, so a header holder only ever
    // sits at position 0 and the index below stays in range.
    when (holder) {
      is SurveyResponseHeaderViewHolder -> holder.bind(uiItem)
      is SurveyResponseQuestionViewHolder -> holder.bind(uiItem.resultUiItems[position - 1])
    }
  }

  /**
   * One extra row for the header. With no results, only the header shows.
   */
  override fun getItemCount(): Int = uiItem.resultUiItems.size + 1

  companion object {
    private const val VIEW_TYPE_HEADER = 0
    private const val VIEW_TYPE_QUESTION = 1
  }
}
