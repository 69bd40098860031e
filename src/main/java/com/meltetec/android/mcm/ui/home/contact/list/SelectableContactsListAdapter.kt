/*
 * Shows contacts in a list whose rows can switch into a checkbox selection mode. The
 * isSelectionModeEnabled flag is shared state: toggleSelectionMode changes it and redraws every
 * row, and onBindItemViewHolder hands it, with the listener, to SelectableContactViewHolder.bind,
 * which rebuilds each row's text, styles and accessories. Row taps and checkbox taps both reach
 * the same listener with the row's current position; selection flags are cleared here only when
 * the mode is turned off.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSelectableContactBinding
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.cells.accessories.Accessory
import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * A [ContactsListAdapter] that displays [ContactUiItem]s and shows a checkbox for each
 * selectable contact while selection mode is enabled. Clicks are reported to the [listener].
 */
class SelectableContactsListAdapter(
    context: Context,
    filter: ContactsListFilter,
    var isSelectionModeEnabled: Boolean,
    val listener: SelectableContactClickListener
) : ContactsListAdapter(context, PublishSubject.create(), filter) {

  override fun onCreateItemViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): MemberViewHolder {
    val binding = ListItemSelectableContactBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    return SelectableContactViewHolder(binding)
  }

  /**
   * The cast holds for rows made by onCreateItemViewHolder above, which always returns a
   * SelectableContactViewHolder.
   */
  override fun onBindItemViewHolder(
      holder: MemberViewHolder, item: ContactUiItem) {
    (holder as SelectableContactViewHolder).bind(item, isSelectionModeEnabled, listener)
  }

  /**
   * Every row's look depends on the mode flag, so all rows are redrawn rather than only the
   * changed ones.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun toggleSelectionMode(enable: Boolean, selectedContactPositions: List<Int>) {
    isSelectionModeEnabled = enable
    if (!enable) {
      // we need to uncheck all checked items when we disable selections
      for (position in selectedContactPositions) {
        // Positions come from the caller and may be stale; e.g. clearing [2, 5] in a four-item
        // list unchecks item 2, logs item 5 and goes on. A null item is skipped by the safe call.
        try {
          getItem(position)?.isSelected = false
        } catch (e: IndexOutOfBoundsException) {
          Timber.e(e, "Tried to unselect a contact with bad index: $position")
        }
      }
    }
    notifyDataSetChanged()
  }

  inner class SelectableContactViewHolder(val binding: ListItemSelectableContactBinding) :
      MemberViewHolder(binding.root) {
    /**
     * Views are recycled, so every call sets both text styles, the checkbox visibility and a fresh
     * accessory list instead of keeping the previous item's state.
     */
    fun bind(uiItem: ContactUiItem,
             isSelectionModeEnabled: Boolean,
             listener: SelectableContactClickListener) {
      val rootView = binding.root
      val context = binding.root.context
      val name: String? = uiItem.fullName(context)
      val email: String? = uiItem.email()
      val isSelectableForTagging = uiItem.isSelectableForTagging

      binding.containerSC.primaryText = uiItem.fullName(context)
      binding.containerSC.setVerticalTextSpacingMargin(0.dpToPx(context))

      // The second line is dropped when it would repeat the first; if both are the same string, or
      // both null, only the primary text shows.
      val secondaryText = if (email != name) {
        email
      } else {
        null
      }
      binding.containerSC.secondaryText = secondaryText

      // handle disabled state
      if (isSelectionModeEnabled && !isSelectableForTagging) {
        binding.containerSC.primaryTextStyle = UiComponentsR.style.disabled_cell_title
        binding.containerSC.secondaryTextStyle = UiComponentsR.style.disabled_cell_detail
      } else {
        binding.containerSC.primaryTextStyle = UiComponentsR.style.cell_title
        binding.containerSC.secondaryTextStyle = UiComponentsR.style.cell_detail
      }

      // Hide checkbox accessory by default
      binding.checkboxSC.visibleElseGone(false)

      // build accessories list
      val accessories: MutableList<Accessory> = ArrayList()

      if (uiItem.isVip) {
        val iconAccessory = IconAccessory(context)
        iconAccessory.drawable = R.drawable.ic_vip_tag
        accessories.add(iconAccessory)
      }

      // In selection mode a non-selectable contact still gets a checkbox, but disabled, unchecked
      // and with no click listener.
      if (isSelectionModeEnabled) {
        val checkboxAccessory = CheckboxAccessory(context)
        if (uiItem.isSelectableForTagging) {
          checkboxAccessory.isEnabled = true
          checkboxAccessory.isChecked = uiItem.isSelected
          checkboxAccessory.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it follows moves since binding and
            // can be RecyclerView.NO_POSITION once the row is unbound.
            listener.onContactClicked(uiItem, bindingAdapterPosition)
          }
        } else {
          checkboxAccessory.isEnabled = false
          checkboxAccessory.isChecked = false
        }
        accessories.add(checkboxAccessory)
      }
      // The whole row reports clicks in both modes and for non-selectable contacts too; the
      // listener decides what a click means.
      rootView.setOnClickListener { listener.onContactClicked(uiItem, bindingAdapterPosition) }
      binding.containerSC.setRightAccessories(accessories)
    }
  }

  interface SelectableContactClickListener {
    fun onContactClicked(contact: ContactUiItem, position: Int)
  }
}
