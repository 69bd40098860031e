/*
 * Shows a plain, non-paged list of contacts with checkboxes, while the selection itself lives in
 * the shared adapterState. submitList swaps in a new list and redraws every row. A tap on a row or
 * its checkbox goes through updateStateHolder, which toggles the contact in adapterState, emits it
 * on the memberClick stream and redraws only that row.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.databinding.NewConfirmSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.adapter.MultipleSelectableItemsAdapterState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SearchCampaignContactsAdapter(
  val adapterState: MultipleSelectableItemsAdapterState<ContactUiItem>
) : RecyclerView.Adapter<SelectCampaignContactsViewHolder>() {

  /**
   * Observers that subscribe after a click never receive it, so memberClick should be subscribed
   * before rows can be tapped.
   */
  private val pagerItemClickedSubject = PublishSubject.create<ContactUiItem>()
  var contacts: List<ContactUiItem> = emptyList()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): SelectCampaignContactsViewHolder {
    val binding = NewConfirmSubscriberItemBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return SelectCampaignContactsViewHolder(binding)
  }

  override fun getItemCount() = contacts.size

  fun memberClick(): Observable<ContactUiItem> = pagerItemClickedSubject

  override fun onBindViewHolder(holder: SelectCampaignContactsViewHolder, position: Int) {
    val item = contacts[position]
    // Listeners are set again on every bind, so a recycled holder never keeps the item or position
    // of the row it showed before.
    holder.binding.checkboxAccessoryNCSI.setOnClickListener {
      updateStateHolder(item, position)
    }
    holder.itemView.setOnClickListener { updateStateHolder(item, position) }

    holder.bind(item, adapterState.isPresent(item))
  }

  fun submitList(newContacts: List<ContactUiItem>) {
    contacts = newContacts
    notifyDataSetChanged()
  }

  /**
   * The toggle checks adapterState first, and it emits only after the change, so subscribers
   * already see the new selection.
   */
  fun updateStateHolder(item: ContactUiItem, position: Int) {
    if (adapterState.isPresent(item)) {
      adapterState.removeItem(item)
    } else {
      adapterState.addItem(item)
    }
    pagerItemClickedSubject.onNext(item)
    notifyItemChanged(position)
  }
}
