/*
 * Feeds paged audiences into a RecyclerView below a single header. Each row is bound from a
 * ListUiItem wrapper. A click on a row emits that Audience into the PublishSubject supplied by the
 * caller, and the same subject is also handed to each ListViewHolder. LIST_DIFF_CALLBACK decides
 * how paged updates map onto existing rows.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.databinding.ViewListItemBinding
import com.meltetec.android.mcm.paging.adapter.HeaderFooterPagedListAdapter
import com.meltetec.android.mcm.ui.audience.ListUiItem
import com.meltetec.android.mcm.ui.audience.ListViewHolder
import com.meltetec.android.mcm.ui.home.detail.list.databinding.AudienceSettingsHeaderBinding
import io.reactivex.subjects.PublishSubject

class AudienceSettingsAdapter(
  private val onClickPublishSubject: PublishSubject<Audience>
) :
    HeaderFooterPagedListAdapter<Audience, ListHeaderViewHolder, RecyclerView.ViewHolder, ListViewHolder>(
        LIST_DIFF_CALLBACK) {

  override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): ListHeaderViewHolder {
    val viewBinding =
        AudienceSettingsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ListHeaderViewHolder(viewBinding)
  }

  /**
   * The header shows no per-item data, so there is nothing to bind.
   */
  override fun onBindHeaderViewHolder(holder: ListHeaderViewHolder) {
  }

  override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
    val viewBinding = ViewListItemBinding.inflate(LayoutInflater.from(parent.context), parent,
        false)
    return ListViewHolder(viewBinding, onClickPublishSubject)
  }

  override fun onBindItemViewHolder(holder: ListViewHolder, item: Audience) {
    holder.onBind(ListUiItem(item))
    // The listener is replaced on every bind, so a recycled holder emits the audience it shows now
    // rather than one from an earlier position.
    holder.itemView.setOnClickListener {
      onClickPublishSubject.onNext(item)
    }
  }

  companion object {
    @JvmField
    val LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Audience>() {
      // Matching on id lets DiffUtil treat an audience whose fields changed as the same row and
      // update it in place, while areContentsTheSame uses equals to decide whether that row needs
      // a rebind.
      override fun areItemsTheSame(oldItem: Audience, newItem: Audience): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: Audience, newItem: Audience): Boolean {
        return oldItem == newItem
      }
    }
  }
}
