/*
 * Feeds the contact detail RecyclerView: it keeps the current list of ContactDetailListItem
 * values, turns each item's type into a view type, creates the matching holder for that type and
 * hands every holder the same click subject when binding. Callers push data with setItems and
 * listen on clicks(). Holders emit into the subject, so one subscription on clicks() receives taps
 * from every row, whatever its type.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.ui.home.contact.notes.NoteCell
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactActivityBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactActivityStateBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactDetailBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactDividerBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactEngagementBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactHeaderBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactInterestsBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactNotesEmptyStateBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemEditStatusBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemNavButtonBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSectionHeaderBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemTagsBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemVipStatusBinding

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactDetailAdapter : RecyclerView.Adapter<ContactDetailViewHolder>() {

    /**
     * Replaced as a whole by setItems; positions passed to getItemViewType and onBindViewHolder
     * index straight into it.
     */
    private var adapterItems: List<ContactDetailListItem> = emptyList()
    /**
     * One subject shared by all holders; as a PublishSubject it delivers only clicks that happen
     * after a caller subscribes, so earlier taps are not replayed.
     */
    private val clicks: PublishSubject<ContactDetailClick> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDetailViewHolder {

        // The int comes from getItemViewType, so fromViewType must invert viewTypeInt for every
        // type; the when below covers every enum value and needs no else branch.
        val listItemType = ContactDetailListItem.DetailListItemType.fromViewType(viewType)
        val inflater = LayoutInflater.from(parent.context)

        return when (listItemType) {
            ContactDetailListItem.DetailListItemType.HEADER -> {
                // Inflated with attachToParent false because the RecyclerView adds the row itself;
                // passing parent still lets the layout's params resolve.
                val binding = ListItemContactHeaderBinding.inflate(inflater, parent, false)
                ContactHeaderViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.SECTION_HEADER -> {
                val binding = ListItemSectionHeaderBinding.inflate(inflater, parent, false)
                SectionHeaderViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.ENGAGEMENT -> {
                val binding = ListItemContactEngagementBinding.inflate(inflater, parent, false)
                EngagementViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.DIVIDER -> {
                val binding = ListItemContactDividerBinding.inflate(inflater, parent, false)
                DividerViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.DETAIL -> {
                val binding = ListItemContactDetailBinding.inflate(inflater, parent, false)
                DetailViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.TAGS -> {
                val binding = ListItemTagsBinding.inflate(inflater, parent, false)
                TagsViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.VIP -> {
                val binding = ListItemVipStatusBinding.inflate(inflater, parent, false)
                VipViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.NAVBUTTON -> {
                val binding = ListItemNavButtonBinding.inflate(inflater, parent, false)
                NavButtonViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.ACTIVITY -> {
                val binding =
                    ListItemContactActivityBinding.inflate(inflater, parent, false)
                ActivityViewHolder((binding))
            }

            ContactDetailListItem.DetailListItemType.ACTIVITY_STATE -> {
                val binding =
                    ListItemContactActivityStateBinding.inflate(inflater, parent, false)
                ActivityStateViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.NOTES -> {
                // Notes rows use a NoteCell view built in code, so there is no binding to inflate.
                NotesViewHolder(NoteCell(parent.context))
            }

            ContactDetailListItem.DetailListItemType.NOTES_EMPTY_STATE -> {
                val binding =
                    ListItemContactNotesEmptyStateBinding.inflate(inflater, parent, false)
                NotesEmptyStateViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.EDIT_STATUS -> {
                val binding = ListItemEditStatusBinding.inflate(inflater, parent, false)
                EditContactStatusViewHolder(binding)
            }

            ContactDetailListItem.DetailListItemType.INTEREST_CATEGORIES -> {
                val binding = ListItemContactInterestsBinding.inflate(inflater, parent, false)
                InterestCategoriesViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item whose viewType is HEADER yields HEADER's int here, which
        // onCreateViewHolder turns back into HEADER to build a ContactHeaderViewHolder.
        return adapterItems[position].viewType.viewTypeInt()
    }

    override fun onBindViewHolder(holder: ContactDetailViewHolder, position: Int) {
        // Called again whenever a recycled holder shows a new position, so holders must drop
        // listeners from the previous item, as ActivityViewHolder does.
        holder.bind(adapterItems[position], clicks)
    }

    fun setItems(adapterItems: List<ContactDetailListItem>) {
        this.adapterItems = adapterItems
        // Redraws every row with no diffing; an empty list simply shows nothing, and the list
        // passed in is kept as is, not copied, so changing it afterward changes what the adapter
        // reads.
        notifyDataSetChanged()
    }

    // Intermediate representation of RecyclerView clicks.
    fun clicks(): Observable<ContactDetailClick> {
        // Typed as Observable so callers can subscribe but cannot push clicks of their own.
        return clicks
    }

}
