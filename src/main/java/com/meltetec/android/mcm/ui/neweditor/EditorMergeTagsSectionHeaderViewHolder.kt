/*
 * Turns a bare TextView into a section header row: it applies the section header text style, pads
 * the left, top and right sides with one dimension, and shows the header item's title.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.CompatUtils

class EditorMergeTagsSectionHeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(
    itemView
) {
    fun bind(item: MergeTagsUiItem) {
        // itemView must be a TextView, which is what the adapter creates for header rows.
        with(itemView as TextView) {
            CompatUtils.setTextAppearance(itemView as TextView, R.style.section_header)
            val padding = resources.getDimension(R.dimen.SixteenDp).toInt()
            // Bottom padding is zero, so the header sits directly above its first cell.
            setPadding(padding, padding, padding, 0)
            text = (item as MergeTagSectionHeaderItem).title
        }
    }
}
