/*
 * Turns a fixed list of thread messages into rows, choosing an outbound, inbound or comment layout
 * from each message's direction. getItemViewType maps the direction to a view type,
 * onCreateViewHolder inflates the matching binding for that type, and onBindViewHolder passes the
 * message at each position to inbound and outbound holders.
 */
package com.meltetec.android.mcm.ui.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.inbox.MessageDirection
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadCommentBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageInboundBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageOutboundBinding

class InboxMessagesAdapter(
  val messages: List<ThreadMessageUiItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      VIEW_TYPE_OUTBOUND -> {
        ListItemThreadMessageOutboundBinding.inflate(inflater, parent, false)
            .run(::OutboundMessageViewHolder)
      }
      VIEW_TYPE_INBOUND -> {
        ListItemThreadMessageInboundBinding.inflate(inflater, parent, false)
            .run(::InboundMessageViewHolder)
      }
      else -> {
        ListItemThreadCommentBinding.inflate(inflater, parent, false)
            .run(::CommentViewHolder)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val message = messages[position]
    if (holder is InboundMessageViewHolder) {
      holder.bind(message)
    } else if (holder is OutboundMessageViewHolder) {
      holder.bind(message)
    }
  }

  override fun getItemViewType(position: Int): Int {
    // For example, an INBOUND message gives 1 and an inbound row, while any direction other than
    // the two named ones gives -1 and a comment row.
    return when (messages[position].message.direction) {
      MessageDirection.OUTBOUND -> VIEW_TYPE_OUTBOUND
      MessageDirection.INBOUND -> VIEW_TYPE_INBOUND
      else -> VIEW_TYPE_COMMENT
    }
  }

  override fun getItemCount(): Int {
    return messages.size
  }

  companion object {
    private const val VIEW_TYPE_OUTBOUND = 0
    private const val VIEW_TYPE_INBOUND = 1
    private const val VIEW_TYPE_COMMENT = -1
  }
}
