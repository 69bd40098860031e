/*
 * Shows the header and the device contact rows in a RecyclerView, and keeps the checked contacts
 * in the MultipleSelectableItemsAdapterState it is given. Rows come from the list passed to
 * setData. Tapping a contact row toggles it in that state, while checkAllItems and uncheckAllItems
 * rebuild the state as a whole. Each change is emitted on a PublishSubject that callers subscribe
 * to through contactSelections, selectAllToggles or permissionsClicked.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.data.PartialDeviceContact
import com.meltetec.android.mcm.paging.adapter.MultipleSelectableItemsAdapterState
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSelectableContactBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSelectableContactHeaderBinding
import io.reactivex.subjects.PublishSubject

class SelectableContactAdapter(private val adapterState: MultipleSelectableItemsAdapterState<PartialDeviceContact>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits true when one contact is checked and false when it is unchecked.
     */
    private val contactSelectedSubject = PublishSubject.create<Boolean>()
    /**
     * Emits true after checkAllItems and false after uncheckAllItems.
     */
    private val allToggledSubject = PublishSubject.create<Boolean>()
    /**
     * Emits when the header disclaimer is tapped; exposed as permissionsClicked.
     */
    private val articleClicked = PublishSubject.create<Unit>()
    private var uiItems: List<ContactSelectionItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 1 gets a contact row; every other type, including the header's 0, gets
        // the header layout.
        return if (viewType == 1) {
            val binding = ListItemSelectableContactBinding.inflate(inflater, parent, false)
            SelectableContactViewHolder(binding)
        } else {
            val binding = ListItemSelectableContactHeaderBinding.inflate(inflater, parent, false)
            SelectableContactHeaderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectableContactViewHolder) {
            // This cast relies on DeviceContactUiItem being the only row type that reports view
            // type 1.
            val uiItem = uiItems[position] as DeviceContactUiItem
            val contact = uiItem.contact
            // The checkbox state is read from adapterState on every bind, so notifying a change is
            // enough to redraw it.
            holder.bind(uiItem, adapterState.isPresent(contact)) {
                updateCheckState(contact, position)
            }
        }

        if (holder is SelectableContactHeaderViewHolder) {
            // Every header bind receives the same articleClicked subject, so taps on any header
            // reach one stream.
            holder.bind(permissionsClicked())
        }
    }

    override fun getItemCount(): Int {
        return uiItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return uiItems[position].viewType
    }

    fun setData(items: List<ContactSelectionItem>) {
        uiItems = items
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the selection from scratch so that only selectable contacts end up checked. For
     * example, of three contacts where one has no email, at most two are added.
     */
    fun checkAllItems() {
        adapterState.clearItems()

        uiItems.forEach { uiItem ->
            if (uiItem is DeviceContactUiItem && uiItem.isSelectable()) {
                adapterState.addItem(uiItem.contact)
            }
        }

        allToggledSubject.onNext(true)
        notifyDataSetChanged()
    }

    /**
     * Clearing the state and rebinding all rows unchecks every box; no per-contact events are
     * emitted, only false on allToggledSubject.
     */
    fun uncheckAllItems() {
        adapterState.clearItems()

        allToggledSubject.onNext(false)
        notifyDataSetChanged()
    }

    /**
     * Flips one contact's membership in adapterState, emits the new checked state, and redraws
     * only that row.
     */
    private fun updateCheckState(item: PartialDeviceContact, position: Int) {
        val selected: Boolean

        if (adapterState.isPresent(item)) {
            adapterState.removeItem(item)
            selected = false
        } else {
            adapterState.addItem(item)
            selected = true
        }

        contactSelectedSubject.onNext(selected)
        notifyItemChanged(position)
    }

    fun permissionsClicked() = articleClicked

    fun contactSelections() = contactSelectedSubject

    fun selectAllToggles() = allToggledSubject
}
