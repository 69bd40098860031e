/*
 * Paged list of selectable contacts built on MultipleSelectionPagedListAdapter, which is given the
 * shared selection state and the diff callback. This class adds only the row layout, the binding
 * and the click wiring. Selection flags and the click listener reach it through the bind and
 * attachOnClick overrides.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.databinding.NewConfirmSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.adapter.MultipleSelectableItemsAdapterState
import com.meltetec.android.mcm.paging.adapter.MultipleSelectionPagedListAdapter

class SelectCampaignContactsAdapter(
  adapterState: MultipleSelectableItemsAdapterState<ContactUiItem>
) : MultipleSelectionPagedListAdapter<ContactUiItem>(adapterState, DIFF_CALLBACK) {

  companion object {
    /**
     * A contact whose id is unchanged but whose fields differ counts as the same item and is
     * rebound in place rather than removed and inserted again.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactUiItem>() {
      override fun areItemsTheSame(
        oldItem: ContactUiItem,
        newItem: ContactUiItem
      ): Boolean {
        // Items are matched by their ID
        return oldItem.id() == newItem.id()
      }

      override fun areContentsTheSame(
        oldItem: ContactUiItem,
        newItem: ContactUiItem
      ): Boolean {
        // Relies on ContactUiItem's equals implementation
        return oldItem == newItem
      }
    }
  }

  /**
   * The cast holds because onCreateViewHolder below only ever creates
   * SelectCampaignContactsViewHolder.
   */
  override fun bind(holder: RecyclerView.ViewHolder, item: ContactUiItem, isSelected: Boolean) {
    (holder as SelectCampaignContactsViewHolder).bind(item, isSelected)
  }

  /**
   * The same listener goes on the checkbox and on the whole row, so either tap has the same single
   * effect.
   */
  override fun attachOnClick(holder: RecyclerView.ViewHolder, onClickListener: View.OnClickListener) {
    (holder as SelectCampaignContactsViewHolder).binding.checkboxAccessoryNCSI.setOnClickListener(
      onClickListener
    )
    holder.itemView.setOnClickListener(onClickListener)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val binding = NewConfirmSubscriberItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return SelectCampaignContactsViewHolder(binding)
  }
}
