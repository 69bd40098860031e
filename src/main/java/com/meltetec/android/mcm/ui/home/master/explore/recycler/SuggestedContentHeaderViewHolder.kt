/*
 * Shows a header item's title in a list row.
 */
package com.meltetec.android.mcm.ui.home.master.explore.recycler

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.SuggestedContentHeader
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentHeaderBinding

/**
 * A section title between groups of suggested content.
 */
class SuggestedContentHeaderViewHolder(val binding: ListItemSuggestedContentHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the text on each bind, so a recycled row never keeps the previous item's title.
     */
    fun bind(item: SuggestedContentHeader) {
        binding.header.text = item.title
    }
}
