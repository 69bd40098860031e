/*
 * Binds a section header row to the title string resource of the given label section type.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader

class LabelHeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(sectionType: LabelsSection.Companion.LabelSectionType) {
        // itemView must be a SectionHeader, or the cast throws.
        with (itemView as SectionHeader) {
            setContent(itemView.context.getString(sectionType.titleResId))
        }
    }
}
