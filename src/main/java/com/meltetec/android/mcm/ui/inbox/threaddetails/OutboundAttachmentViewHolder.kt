/*
 * Binds one outbound attachment row by showing the item's icon and file name and forwarding
 * download taps to the listener with that item.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadAttachmentOutboundBinding

class OutboundAttachmentViewHolder(val binding: ListItemThreadAttachmentOutboundBinding,
                                   val listener: AttachmentListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uiItem: AttachmentUiItem) {
        // A null drawable clears the icon view.
        binding.icon.setImageDrawable(uiItem.getIconDrawable(binding.root.context))
        binding.fileName.text = uiItem.fileName(binding.root.context)
        // The click listener is replaced on every bind, so a recycled row reports its current
        // item.
        binding.downloadButton.setOnClickListener { listener.onDownloadClicked(uiItem) }
    }

}
