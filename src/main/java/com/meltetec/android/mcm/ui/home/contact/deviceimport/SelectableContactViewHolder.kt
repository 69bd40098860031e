/*
 * Fills one row of a device-contact picker from a DeviceContactUiItem: the container gets its
 * texts and secondary style, and the checkbox mirrors the selection state passed in. Clicks on the
 * row or checkbox call onSelect only for selectable items, and the caller must rebind to change
 * what is shown.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSelectableContactBinding
import com.meltetec.android.uicomponents.utils.dpToPx

class SelectableContactViewHolder(val binding: ListItemSelectableContactBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        uiItem: DeviceContactUiItem,
        isSelected: Boolean,
        onSelect: () -> Unit
    ) {
        val context = binding.root.context

        binding.containerSC.apply {
            primaryText = uiItem.getPrimaryText()
            setVerticalTextSpacingMargin(0.dpToPx(context))
            secondaryText = uiItem.getSecondaryText(context)
            secondaryTextStyle = uiItem.getSecondaryTextStyle()
        }

        binding.checkboxSC.isChecked = isSelected

        if (uiItem.isSelectable()) {
            binding.checkboxSC.apply {
                isEnabled = true
                setOnClickListener { onSelect() }
            }

            itemView.setOnClickListener { onSelect() }
        } else {
            // Listeners are cleared rather than left alone because a recycled holder may still
            // carry the click handlers of a selectable item bound earlier.
            binding.checkboxSC.apply {
                isEnabled = false
                setOnClickListener(null)
            }

            itemView.setOnClickListener(null)
        }
    }
}
