/*
 * Nested list adapter for a message's attachments. Each item's view type decides whether an
 * inbound or an outbound row layout is inflated. Binding then passes the item to whichever holder
 * was created, and both holders share the listener for download taps.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadAttachmentInboundBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadAttachmentOutboundBinding

class InboxMessageAttachmentsAdapter(
    private val attachments: List<AttachmentUiItem>,
    private val listener: AttachmentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The view type is read from each item, so one list can mix inbound and outbound rows.
     */
    override fun getItemViewType(position: Int) = attachments[position].viewType

    override fun getItemCount() = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 is outbound, 1 is inbound; anything else falls back to inbound.
        return when (viewType) {
            1 -> InboundAttachmentViewHolder(
                ListItemThreadAttachmentInboundBinding.inflate(inflater, parent, false),
                listener
            )
            // For example, a view type of 0 gives an outbound holder, while 1 or 7 gives an
            // inbound one.
            0 -> OutboundAttachmentViewHolder(
                ListItemThreadAttachmentOutboundBinding.inflate(inflater, parent, false),
                listener
            )
            else -> InboundAttachmentViewHolder(
                ListItemThreadAttachmentInboundBinding.inflate(inflater, parent, false),
                listener
            )
        }
    }

    /**
     * The two holder classes have separate bind methods, so the holder's runtime type selects the
     * call. A holder of any other type would be left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachment = attachments[position]
        if (holder is InboundAttachmentViewHolder) {
            holder.bind(attachment)
        } else if (holder is OutboundAttachmentViewHolder) {
            holder.bind(attachment)
        }
    }
}
