/*
 * Binds an outbound message row with sender name, body, timestamp, an optional circular avatar
 * loaded through Glide, and a nested attachments list that shares the same listener.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.text.util.Linkify
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageOutboundBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

class OutboundMessageViewHolder(val binding: ListItemThreadMessageOutboundBinding,
                                val listener: InboxMessagesListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction and reused for text formatting and every Glide call.
     */
    val context: Context = binding.root.context

    fun bind(item: ThreadItem) {
        binding.name.text = item.fromName(context)
        binding.message.text = item.body()
        // Only HTML items get their web URLs turned into clickable links.
        if (item.isHtml()) Linkify.addLinks(binding.message, Linkify.WEB_URLS)
        binding.timestamp.text = item.timestampString(context)
        // The avatar is only loaded when a URL is present. Otherwise any earlier request on the
        // image view is cleared.
        val avatarUrl = item.avatarUrl()
        if (avatarUrl != null) {
            Glide.with(context).load(avatarUrl).circleCrop().into(binding.avatar)
        } else {
            Glide.with(context).clear(binding.avatar)
            binding.avatar.setImageDrawable(null)
        }

        // With no attachments the list is hidden and any earlier adapter is left in place; with
        // attachments, a new adapter and layout manager are created on every bind.
        val hasAttachments = item.attachments().isNotEmpty()
        binding.attachments.visibleElseGone(hasAttachments)
        if (hasAttachments) {
            val attachmentsAdapter = InboxMessageAttachmentsAdapter(item.attachments(), listener)
            binding.attachments.layoutManager = LinearLayoutManager(context)
            binding.attachments.adapter = attachmentsAdapter
        }
    }

}
