/*
 * Lists the options of one survey question, all with the same row layout. Each row also gets the
 * question's total response count so it can show that option's share.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SurveyQuestionOption

/**
 * totalResponses is the same for every row and is the denominator of each option's percentage.
 */
class SurveyQuestionRadioOptionsAdapter(
    private val items: List<SurveyQuestionOption>,
    private val totalResponses: Int
) : RecyclerView.Adapter<SurveyQuestionRadioOptionsViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveyQuestionRadioOptionsViewHolder =
        SurveyQuestionRadioOptionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_survey_question_radio_option,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SurveyQuestionRadioOptionsViewHolder, position: Int) {
        val option = items[position]
        holder.bind(option, totalResponses)
    }
}
