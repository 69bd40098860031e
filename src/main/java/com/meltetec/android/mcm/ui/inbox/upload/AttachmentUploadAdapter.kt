/*
 * Shows the pending attachments in a RecyclerView, one row per item with its icon, name and
 * formatted size. updateAttachments replaces the whole list. Each row's remove button announces
 * the row's removal and passes the item to the listener.
 */
package com.meltetec.android.mcm.ui.inbox.upload

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadUploadBinding

class AttachmentUploadAdapter(private val listener: AttachmentUploadListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var attachments: List<AttachmentBuilder.UploadUiItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AttachmentUploadViewHolder(ListItemThreadUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates AttachmentUploadViewHolder, so this cast always
        // holds.
        val currentItem = attachments[position]
        (holder as AttachmentUploadViewHolder).bind(currentItem)
    }

    override fun getItemCount() = attachments.size


    /**
     * Stores the given list without copying it and redraws every row.
     */
    fun updateAttachments(list: List<AttachmentBuilder.UploadUiItem>) {
        attachments = list
        notifyDataSetChanged()
    }

    /**
     * Declared inner so the click handler can call the adapter's notifyItemRemoved.
     */
    inner class AttachmentUploadViewHolder(val binding: ListItemThreadUploadBinding, val listener: AttachmentUploadListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(uiItem: AttachmentBuilder.UploadUiItem) {
            val context = binding.root.context

            binding.fileIcon.setImageDrawable(uiItem.getIconDrawable(context))
            binding.fileInfo.text =
                context.getString(R.string.inbox_upload_list_file_info, uiItem.fileName, uiItem.fileSizeStr(context))

            binding.removeUpload.setOnClickListener {
                // Announces removal at the row's current layout position first, then passes the
                // item on; attachments itself is not changed here.
                notifyItemRemoved(layoutPosition)
                listener.onDeleteClicked(uiItem)
            }


        }
    }

}
