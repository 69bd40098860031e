/*
 * Adapter for a flat list mixing section headers and merge-tag cells. getItemViewType reports each
 * item's viewType. onCreateViewHolder builds a bare TextView holder for headers and an inflated
 * cell binding for any other type. onBindViewHolder casts the holder using the same viewType test,
 * so both methods must classify types alike. All cell holders share the one click subject.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.databinding.ViewItemMergeTagCellBinding
import io.reactivex.subjects.PublishSubject

class EditorMergeTagsViewAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned wholesale by EditorMergeTagsView; holds headers and cells in display order.
     */
    var items: List<MergeTagsUiItem> = ArrayList()
    val click: PublishSubject<MergeTagsUiItem> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than the header's gets a cell holder.
        if (viewType == MergeTagsViewType.SECTION_HEADER.viewType) {
            val itemView = TextView(parent.context)
            return EditorMergeTagsSectionHeaderViewHolder(
                itemView
            )
        }
        val itemMTCVBinding = ViewItemMergeTagCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EditorMergeTagsItemViewHolder(itemMTCVBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This repeats the test in onCreateViewHolder, so each cast matches the holder created for
        // that type.
        if (items[position].mergeTagViewType.viewType == MergeTagsViewType.SECTION_HEADER.viewType) {
            (holder as EditorMergeTagsSectionHeaderViewHolder).bind(items[position])
            return
        }

        (holder as EditorMergeTagsItemViewHolder).bind(items[position], click)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].mergeTagViewType.viewType

}
