/*
 * Fills one inbound message row with the sender name, body, timestamp, circular avatar and a
 * nested attachment list. Avatar loading goes through Glide, and attachment taps reach the same
 * listener that the holder receives.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.text.util.Linkify
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageInboundBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import androidx.recyclerview.widget.RecyclerView

class InboundMessageViewHolder(
    private val binding: ListItemThreadMessageInboundBinding,
    private val listener: InboxMessagesListener
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    fun bind(message: ThreadItem) {
        binding.name.text = message.fromName(context)
        binding.message.text = message.body()
        // Web URLs are made into clickable links only when the item reports HTML content. Plain
        // bodies stay unlinked.
        if (message.isHtml()) {
            Linkify.addLinks(binding.message, Linkify.WEB_URLS)
        }
        binding.timestamp.text = message.timestampString(context)

        // With no avatar URL any pending load is cleared and the avatar view is emptied.
        message.avatarUrl()?.also {
            // Glide ties the request to the avatar view, so a later load or clear for this
            // recycled view replaces the earlier one.
            Glide.with(context).load(it).circleCrop().into(binding.avatar)
        } ?: run {
            Glide.with(context).clear(binding.avatar)
            binding.avatar.setImageDrawable(null)
        }

        // Showing the nested list depends only on whether attachments() is empty.
        val hasAttachments = message.attachments().isNotEmpty()
        binding.attachments.visibleElseGone(hasAttachments)
        // Each bind with attachments installs a fresh adapter and layout manager, so a recycled
        // row never keeps the previous message's files. Rows with no attachments leave whatever
        // adapter was set before.
        if (hasAttachments) {
            val adapter = InboxMessageAttachmentsAdapter(
                attachments = message.attachments(),
                listener = listener
            )
            binding.attachments.layoutManager = LinearLayoutManager(context)
            binding.attachments.adapter = adapter
        }
    }
}
