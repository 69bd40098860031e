/*
 * Binds a TagCell to a OneLineCell row, showing the tag name and, when requested, a left checkbox
 * that mirrors the cell's checked flag.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell

class TagItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var containerView: OneLineCell

    fun bind(tagData: TagCell, showCheckbox: Boolean) {
        // The unchecked cast throws if the row is not a OneLineCell; containerView is set only
        // once bind has run.
        containerView = itemView as OneLineCell
        containerView.setContent(tagData.tag.name)
        when (showCheckbox) {
            true -> {
                // A new checkbox is built on every bind and set as the left accessory.
                val checkboxAccessory = CheckboxAccessory(containerView.context)
                containerView.setLeftAccessory(checkboxAccessory)
                checkboxAccessory.setChecked(tagData.checked)
            }
            false -> {
                // Clearing happens only when an accessory exists, so a recycled row that showed a
                // checkbox loses it.
                if (containerView.leftmostAccessory != null) {
                    containerView.setLeftAccessories(listOf())
                }
            }
        }
    }

}
