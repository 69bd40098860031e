/*
 * Fills one outbound message row with the sender name, the body, the sent time and a
 * circle-cropped avatar loaded by Glide.
 */
package com.meltetec.android.mcm.ui.inbox

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadMessageOutboundBinding

class OutboundMessageViewHolder(
    private val binding: ListItemThreadMessageOutboundBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    fun bind(message: ThreadMessageUiItem) {
        binding.name.text = message.fromName(context)

        // Messages presented as HTML show as a styled Spanned; all others show the raw body
        // string.
        binding.message.text =
            if (message.isHtml()) message.htmlMessageBody() else message.plainTextMessageBody()

        binding.timestamp.text = message.sentTimestamp(context)

        val avatarUrl = message.avatarUrl()
        // With no avatar URL, any pending Glide load is cleared and the image view is emptied.
        if (avatarUrl != null) {
            Glide.with(context)
                .load(avatarUrl)
                .circleCrop()
                .into(binding.avatar)
        } else {
            // Rows are reused, so this keeps an earlier message's avatar or pending load from
            // appearing here.
            Glide.with(context).clear(binding.avatar)
            binding.avatar.setImageDrawable(null)
        }
    }
}
