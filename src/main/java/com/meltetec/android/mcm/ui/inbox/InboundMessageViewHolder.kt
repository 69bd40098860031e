/*
 * Binds one inbound thread message to its row: sender name, body as HTML or plain text, sent time,
 * and a circle-cropped avatar loaded with Glide.
 */
package com.meltetec.android.mcm.ui.inbox

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageInboundBinding

class InboundMessageViewHolder(
    val binding: ListItemThreadMessageInboundBinding
) : RecyclerView.ViewHolder(binding.root) {

    val context = binding.root.context

    fun bind(message: ThreadMessageUiItem) {
        binding.name.text = message.fromName(context)
        binding.message.text = if (message.isHtml) message.htmlMessageBody() else message.plainTextMessageBody()
        binding.timestamp.text = message.sentTimestamp(context)
        // Without a URL the avatar is cleared, so a recycled row doesn't keep the previous
        // message's image.
        message.avatarUrl()?.let { imageUrl ->
            Glide.with(context)
                .load(imageUrl)
                .circleCrop()
                .into(binding.avatar)
        } ?: Glide.with(context).clear(binding.avatar)
    }
}
