/*
 * Paged RecyclerView adapter that shows a header row and then audience rows on top of
 * HeaderFooterPagedListAdapter. Each row wraps its Audience in a ListUiItem that is flagged as
 * selected when its id equals selectedListId. Every row holder gets the same PublishSubject, so a
 * click reaches whoever subscribes to it. Paged updates are diffed with LIST_DIFF_CALLBACK.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.databinding.ViewListItemBinding
import com.meltetec.android.mcm.paging.adapter.HeaderFooterPagedListAdapter
import com.meltetec.android.mcm.ui.audience.ListUiItem
import com.meltetec.android.mcm.ui.audience.ListViewHolder
import com.meltetec.android.mcm.ui.home.databinding.ListItemAudienceListHeaderBinding
import io.reactivex.subjects.PublishSubject

class AudienceListAdapter(
        private val selectedListId: String,
        private val onClickPublishSubject: PublishSubject<Audience>
) : HeaderFooterPagedListAdapter<Audience, AudienceHeaderViewHolder, RecyclerView.ViewHolder, ListViewHolder>(LIST_DIFF_CALLBACK) {
    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): AudienceHeaderViewHolder {
        return AudienceHeaderViewHolder(
                ListItemAudienceListHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )

    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(ViewListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        ), onClickPublishSubject)
    }

    /**
     * The header layout is static, so binding it sets nothing.
     */
    override fun onBindHeaderViewHolder(holder: AudienceHeaderViewHolder) {}

    override fun onBindItemViewHolder(holder: ListViewHolder, item: Audience) {
        // The selected flag is worked out again on every bind by comparing ids. It is never
        // stored.
        holder.onBind(ListUiItem(item, item.id == selectedListId))
    }

    companion object {
        val LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Audience>() {
            // Identity is the id alone, so an audience whose fields change but whose id stays the
            // same is treated as the same row and updated in place.
            override fun areItemsTheSame(oldItem: Audience, newItem: Audience): Boolean {
                return oldItem.id == newItem.id
            }

            // Relies on Audience's equals, so any field difference rebinds the row.
            override fun areContentsTheSame(oldItem: Audience, newItem: Audience): Boolean {
                return oldItem == newItem
            }
        }

    }
}
