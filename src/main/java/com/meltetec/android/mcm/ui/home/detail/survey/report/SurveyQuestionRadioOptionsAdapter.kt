/*
 * An adapter listing the options of a single radio question, one row per option in the list's
 * order. Each row holder is built with countOfTopResponse and the screen flag. Each bind passes
 * the option at that position, along with the shared totalResponses and listener.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.SurveyQuestionOption
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionRadioOptionBinding

class SurveyQuestionRadioOptionsAdapter(
    val items: List<SurveyQuestionOption>,
    val totalResponses: Int,
    val countOfTopResponse: Int?,
    val listener: Listener,
    val isIndividualOptionScreen: Boolean
) : RecyclerView.Adapter<SurveyQuestionRadioOptionsViewHolder>() {

    /**
     * The single callback a row uses to report which option's response bar was tapped.
     */
    interface Listener {
        fun onResponseBarClicked(option: SurveyQuestionOption)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveyQuestionRadioOptionsViewHolder {
        // Values that are the same for every row go into the holder's constructor, while the
        // option changes on each bind.
        return SurveyQuestionRadioOptionsViewHolder(
            ListItemSurveyQuestionRadioOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            countOfTopResponse,
            isIndividualOptionScreen
        )
    }

    override fun onBindViewHolder(
        holder: SurveyQuestionRadioOptionsViewHolder,
        position: Int
    ) {
        holder.bind(items[position], totalResponses, listener)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

}
