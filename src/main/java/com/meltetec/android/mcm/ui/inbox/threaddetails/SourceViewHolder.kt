/*
 * Fills one source row with the label, name, text, icon and timestamp taken from a
 * ThreadSourceUiItem, resolving the label, icon and time through the row's context.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageSourceTextBinding

class SourceViewHolder(val binding: ListItemThreadMessageSourceTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from the root view and reused for every string, drawable and time lookup in bind.
     */
    val context: Context = binding.root.context

    fun bind(source: ThreadSourceUiItem?) {
        // A null item returns at once and leaves every view with whatever text and icon it already
        // showed.
        if (source == null) return
        binding.label.text = source.label(context)
        binding.sourceName.text = source.name()
        binding.sourceText.text = source.text()
        // iconDrawable supplies a drawable resource id, which ContextCompat turns into the
        // drawable set on the icon view.
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, source.iconDrawable()))
        binding.timestamp.text = source.timestamp(context)
    }
}
