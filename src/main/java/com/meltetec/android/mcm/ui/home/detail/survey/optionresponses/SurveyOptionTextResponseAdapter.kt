/*
 * Shows open-text survey responses in a RecyclerView. Each holder gets its own inflated row
 * binding, and each bind passes it the item at its position plus the one shared click listener.
 * setItems replaces the whole list and redraws it.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyTextResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemTextResponseBinding

class SurveyOptionTextResponseAdapter(
    private val listener: SurveyTextResponseListener
) : RecyclerView.Adapter<SurveyTextResponseViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until the first setItems.
     */
    private var uiItems: List<SurveyTextResponseUiItem> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveyTextResponseViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = ListItemTextResponseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SurveyTextResponseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SurveyTextResponseViewHolder, position: Int) {
        holder.bind(uiItems[position], listener)
    }

    fun setItems(items: List<SurveyTextResponseUiItem>) {
        // Keeps the caller's list and redraws every row, so bound positions always index the
        // latest list.
        uiItems = items
        // TODO more efficient refresh
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return uiItems.size
    }
}
