/*
 * Row view for one file. bind sends clicks and long clicks to the listener and shows selection
 * with a background colour and a check icon. It also loads the file's full-size image with Glide,
 * falling back to a generic file icon on error.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.ListItemContentStudioFileBinding
import com.meltetec.android.uicomponents.R.color
import com.meltetec.android.uicomponents.utils.visibleElseGone

class ContentStudioFileViewHolder(
    val binding: ListItemContentStudioFileBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both background colours are resolved once per holder and reused on every bind.
     */
    val context: Context = binding.root.context
    val bgColorSelected = ContextCompat.getColor(context, color.kale1_a50)
    val bgColorUnselected = ContextCompat.getColor(context, color.window_background_grey)

    fun bind(
        item: ContentStudioFileUiItem,
        isSelected: Boolean,
        listener: ContentStudioFileListener
    ) {
        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // the row's current position.
        binding.containerCSF.setOnClickListener {
            listener.onFileClicked(item, bindingAdapterPosition)
        }

        binding.containerCSF.setOnLongClickListener {
            listener.onFileLongClicked(item, bindingAdapterPosition)

            // Return true to signal that the long click has been handled
            return@setOnLongClickListener true
        }

        binding.containerCSF.setBackgroundColor(if (isSelected) bgColorSelected else bgColorUnselected)
        binding.checkedIconCSF.visibleElseGone(isSelected)

        // centerInside scales the image down so all of it fits inside the thumbnail.
        Glide
            .with(context)
            .load(item.file.fullSizeUrl)
            .apply(RequestOptions.centerInsideTransform())
            .error(R.drawable.ic_file_48)
            .into(binding.thumbnailCSF)
    }
}
