/*
 * Binds one folder row: the title shows the folder name, the check icon's visibility follows
 * isSelected, and tapping the row passes that folder to the listener given at construction.
 */
package com.meltetec.android.mcm.ui.contentstudio

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.databinding.ListItemContentStudioFolderBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

internal class ContentStudioFolderViewHolder(
    private val binding: ListItemContentStudioFolderBinding,
    private val listener: ContentStudioFolderListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(folder: ContentStudioFolder, isSelected: Boolean) {
        binding.title.setText(folder.name)
        binding.checkIcon.visibleElseGone(isSelected)
        binding.root.setOnClickListener { listener.onFolderSelected(folder) }
    }
}
