/*
 * Fills one inbound attachment row with a type icon and a file name. It forwards download taps to
 * the listener.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadAttachmentInboundBinding

class InboundAttachmentViewHolder(
    private val binding: ListItemThreadAttachmentInboundBinding,
    private val listener: AttachmentListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(attachment: AttachmentUiItem) {
        val context = binding.root.context

        // If no drawable resolves, the icon view is cleared.
        binding.icon.setImageDrawable(attachment.getIconDrawable(context))

        binding.fileName.text = attachment.fileName(context)

        // Each bind replaces the click handler, so a recycled row always reports the attachment it
        // currently shows.
        binding.downloadButton.setOnClickListener { listener.onDownloadClicked(attachment) }
    }
}
