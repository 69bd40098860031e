/*
 * Binds one merge-tag cell row by showing the item's title and merge tag text, and forwards taps
 * on the row into a click subject shared by all cell rows.
 */
package com.meltetec.android.mcm.ui.neweditor

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.databinding.ViewItemMergeTagCellBinding
import io.reactivex.subjects.Subject

class EditorMergeTagsItemViewHolder(
    val binding: ViewItemMergeTagCellBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(item: MergeTagsUiItem, click: Subject<MergeTagsUiItem>) {
        // The cast throws ClassCastException for a header item, so only cell-type positions may
        // reach this method.
        val cellItem = (item as MergeTagCellItem)
        binding.primaryTextMTV.text = cellItem.title
        binding.secondaryTextMTV.text = cellItem.mergeTag
        // Each bind replaces the listener, so a recycled row emits only its latest item.
        binding.root.setOnClickListener {
            click.onNext(item)
        }
    }
}
