/*
 * Shows a list of survey responses in a RecyclerView. Calling setItems swaps in a new list and
 * redraws every row. Each bound row gets the listener given at construction, so taps on any row
 * reach it.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyResponseBinding

internal class SurveyResponseAdapter(
    private val listener: SurveyResponseListener
) : RecyclerView.Adapter<SurveyResponseViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var uiItems = listOf<SurveyResponseUiItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyResponseViewHolder {
        return SurveyResponseViewHolder(
            ListItemSurveyResponseBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    /* attachToRoot= */ false
                )
        )
    }

    override fun onBindViewHolder(holder: SurveyResponseViewHolder, position: Int) {
        holder.bind(uiItems[position], listener)
    }

    override fun getItemCount(): Int = uiItems.size

    /**
     * Replace the set of survey response items the adapter is displaying.
     * @param items new survey response items.
     */
    fun setItems(items: List<SurveyResponseUiItem>) {
        uiItems = items
        // Redraws every row without comparing the old and new lists, so even unchanged rows are
        // bound again.
        notifyDataSetChanged()
    }
}
