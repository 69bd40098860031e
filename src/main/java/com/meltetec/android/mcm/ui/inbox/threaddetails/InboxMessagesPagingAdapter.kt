/*
 * Shows a paged thread of messages, comments, source texts and activity entries in a RecyclerView.
 * getItemViewType turns each model into an int. onCreateViewHolder inflates the layout for that
 * int, and onBindViewHolder casts the item to the model type its holder expects, so these three
 * mappings must change together. Only message and comment holders receive the listener.
 * InboxMessageComparator lets paging match rows by id and then rebind them when their contents
 * differ.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadActivityBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadCommentBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageInboundBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageOutboundBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageSourceTextBinding
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxMessagesAdapterModel.ActivityModel
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxMessagesAdapterModel.CommentModel
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxMessagesAdapterModel.MessageModel
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxMessagesAdapterModel.SourceModel

class InboxMessagesPagingAdapter(@JvmField val listener: InboxMessagesListener) : PagingDataAdapter<InboxMessagesAdapterModel, RecyclerView.ViewHolder>(InboxMessageComparator) {

  companion object {}

  /**
   * peek reads the item without triggering a page load, and a null placeholder falls to the else
   * branch and throws. Message items choose their own type through adapterItemViewType(), and
   * onCreateViewHolder only builds message layouts for 0 and 1.
   */
  override fun getItemViewType(position: Int): Int {
    return when (val item = peek(position)) {
      is MessageModel -> item.uiItem.adapterItemViewType()
      is CommentModel -> 2
      is SourceModel -> 3
      is ActivityModel -> 4
      else -> throw IllegalStateException("Unknown view")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    // Any type not listed here, including 2 from CommentModel, gets the comment layout.
    return when (viewType) {
      0 -> {
        val binding = ListItemThreadMessageOutboundBinding.inflate(layoutInflater, parent, false)
        OutboundMessageViewHolder(binding, listener)
      }
      1 -> {
        val binding = ListItemThreadMessageInboundBinding.inflate(layoutInflater, parent, false)
        InboundMessageViewHolder(binding, listener)
      }
      3 -> {
        val binding = ListItemThreadMessageSourceTextBinding.inflate(layoutInflater, parent, false)
        SourceViewHolder(binding)
      }
      4 -> {
        val binding = ListItemThreadActivityBinding.inflate(layoutInflater, parent, false)
        ActivityViewHolder(binding)
      }
      else -> {
        val binding = ListItemThreadCommentBinding.inflate(layoutInflater, parent, false)
        CommentViewHolder(binding, listener)
      }
    }
  }

  /**
   * Each cast assumes the item at this position is still the model type that getItemViewType
   * reported for it. A holder type not matched here is left unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is InboundMessageViewHolder -> holder.bind((getItem(position) as MessageModel).uiItem)
      is OutboundMessageViewHolder -> holder.bind((getItem(position) as MessageModel).uiItem)
      is SourceViewHolder -> holder.bind((getItem(position) as SourceModel).uiItem)
      is CommentViewHolder -> {
        (getItem(position) as CommentModel).let {
          // Comment rows show the contact name next to the comment item.
          holder.bind(it.uiItem, it.contactName)
        }
      }
      is ActivityViewHolder -> holder.bind((getItem(position) as ActivityModel).uiItem)
    }
  }

  object InboxMessageComparator : DiffUtil.ItemCallback<InboxMessagesAdapterModel>() {

    /**
     * Items with the same id count as the same row, so an edited item is updated in place instead
     * of being removed and inserted.
     */
    override fun areItemsTheSame(oldItem: InboxMessagesAdapterModel, newItem: InboxMessagesAdapterModel): Boolean {
      return oldItem.id() == newItem.id()
    }

    override fun areContentsTheSame(oldItem: InboxMessagesAdapterModel, newItem: InboxMessagesAdapterModel): Boolean {
      // Uses the models' equals, so any field that differs causes a rebind.
      return oldItem == newItem
    }
  }
}
