/*
 * Binds one inbox thread row. `bind` copies text, text styles, the selection background, the
 * unread dot and the thumbnail from an `InboxThreadUiItem` onto the `ListItemThreadBinding` views,
 * then installs click handlers that forward to the `InboxThreadListener`. RecyclerView reuses
 * holders, so `bind` sets the state of every view on each call. The two background colours are
 * resolved once per holder from its context.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.CompatUtils
import com.meltetec.android.uicomponents.utils.visibleElseGone

class InboxThreadViewHolder(
    val binding: ListItemThreadBinding,
    val listener: InboxThreadListener
): RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context
    /**
     * The colours are resolved at construction, so each bind only chooses between two ready colour
     * ints and does no resource lookup.
     */
    val backgroundColorDefault: Int = ContextCompat.getColor(context, R.color.window_background_white)
    val backgroundColorSelected: Int = ContextCompat.getColor(context, R.color.kale1_a20)

    fun bind(uiItem: InboxThreadUiItem, showStatusLabel: Boolean) {
        // Set the text
        binding.name.text = uiItem.name(context)
        binding.subject.text = uiItem.subject(context)
        binding.messagePreview.text = uiItem.messagePreview(context)
        binding.metadata.text = uiItem.metadata(context, showStatusLabel)
        binding.timestamp.text = uiItem.timestamp(context)

        // SMS threads hide the subject line and every other medium shows it. Setting VISIBLE
        // explicitly undoes a GONE left behind by an SMS row that was bound to this holder
        // earlier.
        if (uiItem.thread.medium == ThreadMedium.SMS){
            binding.subject.visibility = android.view.View.GONE
        } else {
            binding.subject.visibility = android.view.View.VISIBLE
            binding.subject.text = uiItem.subject(context)
        }

        // If selected, set background
        binding.root.setBackgroundColor(
            if (uiItem.isSelected) backgroundColorSelected else backgroundColorDefault
        )

        // Set text styles
        CompatUtils.setTextAppearance(binding.name, uiItem.getNameStyle())
        CompatUtils.setTextAppearance(binding.subject, uiItem.getSubjectStyle())
        CompatUtils.setTextAppearance(binding.timestamp, uiItem.getTimestampStyle())
        CompatUtils.setTextAppearance(binding.messagePreview, uiItem.getMessagePreviewStyle())
        binding.unreadIndicator.visibleElseGone(uiItem.isUnread)

        // Load thumbnail or selected icon
        if (uiItem.isSelected) {
            binding.thumbnail.visibleElseGone(true)
            Glide.with(context)
                .load(com.meltetec.android.mcm.R.drawable.ic_check_with_primary_background)
                .into(binding.thumbnail)
        } else {
            if (!uiItem.avatarUrl().isNullOrBlank()) {
                binding.thumbnail.visibleElseGone(true)
                Glide.with(context)
                    .load(uiItem.avatarUrl()!!)
                    .circleCrop()
                    .into(binding.thumbnail)
            } else {
                binding.thumbnail.visibleElseGone(false)
            }
        }

        // Set click listeners
        binding.root.setOnLongClickListener {
            // `adapterPosition` is read when the click happens, not when the row is bound, so the
            // listener gets the row's current position. Returning true consumes the long press, so
            // the plain click listener does not also fire for it.
            listener.onThreadLongClicked(uiItem, adapterPosition)
            true
        }
        binding.root.setOnClickListener {
            listener.onThreadClicked(uiItem, adapterPosition)
        }
    }
}
