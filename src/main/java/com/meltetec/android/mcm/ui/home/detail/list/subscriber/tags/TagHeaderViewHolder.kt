/*
 * Binds a tag section header by resolving the section type's title string resource. If the item
 * view is not a SectionHeader, bind does nothing.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader

class TagHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(sectionType: TagsSection.Companion.TagSectionType) {
        (itemView as? SectionHeader)?.setContent(itemView.context.getString(sectionType.title))
    }
}
