/*
 * Shows a fixed list of survey questions. Each question chooses its row layout through its
 * SurveyQuestionView, so different kinds of question get different rows, and each holder's bind
 * receives the click listener.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SurveyQuestionAdapter(
    val items: List<SurveyQuestionUiItem>,
    val listener: SurveyQuestionClickListener
) : RecyclerView.Adapter<SurveyQuestionViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyQuestionViewHolder {
        // Turns the int returned by getItemViewType back into its SurveyQuestionView to find which
        // layout to inflate.
        val layoutId = SurveyQuestionView.fromViewType(viewType)
                .layoutResId

        val view = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
        return SurveyQuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SurveyQuestionViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemViewType(position: Int): Int = items[position].getSurveyQuestionView().viewType
}
