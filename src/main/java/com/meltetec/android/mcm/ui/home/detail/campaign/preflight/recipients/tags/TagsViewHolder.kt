/*
 * Holds one tag row. create inflates the item layout and wraps it. bind fills the two-line cell
 * from a Segment and sets the radio button to match the selection. The text comes from a
 * SegmentUiItem wrapper, which gives the name and a subscriber count string built with the item's
 * resources.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SegmentUiItem
import com.meltetec.android.uicomponents.cells.accessories.RadioButtonAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell

class TagsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val twoLineCell: TwoLineCell = view.findViewById(R.id.twoLineCell_TI)
    private val radioButtonAccessory: RadioButtonAccessory = view.findViewById(R.id.radioButtonAccessory_TI)

    fun bind(segment: Segment, isSelected: Boolean) {
        val segmentUiItem = SegmentUiItem(segment)
        twoLineCell.primaryText = segmentUiItem.name()
        twoLineCell.secondaryText = segmentUiItem.subscribersAppendedString(itemView.resources)
        radioButtonAccessory.setChecked(isSelected)
    }

    companion object {
        fun create(parent: ViewGroup): TagsViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so the layout's own params are kept.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_tags_item, parent, false)

            return TagsViewHolder(view)
        }
    }
}
