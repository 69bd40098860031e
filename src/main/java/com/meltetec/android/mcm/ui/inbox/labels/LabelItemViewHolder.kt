/*
 * Binds a label row to a one-line cell that shows the label name and, when asked, a left checkbox
 * holding the cell's checked state.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell

class LabelItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var containerView: OneLineCell

    fun bind(cell: LabelCell, showCheckbox: Boolean) {
        containerView = itemView as OneLineCell
        containerView.setContent(cell.label.name)
        if (showCheckbox) {
            val accessory = CheckboxAccessory(containerView.context)
            containerView.setLeftAccessory(accessory)
            accessory.isChecked = cell.checked
        } else {
            // Clears any left accessory a recycled row still holds from an earlier bind, so that
            // no stale checkbox stays on the row.
            if (containerView.leftmostAccessory != null) {
                containerView.setLeftAccessories(emptyList())
            }
        }
    }
}
