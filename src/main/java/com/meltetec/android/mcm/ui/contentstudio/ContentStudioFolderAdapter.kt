/*
 * Adapter over a fixed folder list. It marks the row whose id matches selectedFolderId, and the
 * listener is given to each view holder to handle that row's clicks.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.databinding.ListItemContentStudioFolderBinding

internal class ContentStudioFolderAdapter(
    private val folders: List<ContentStudioFolder>,
    private val selectedFolderId: String,
    private val listener: ContentStudioFolderListener
) : RecyclerView.Adapter<ContentStudioFolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentStudioFolderViewHolder {
        val binding = ListItemContentStudioFolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentStudioFolderViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ContentStudioFolderViewHolder, position: Int) {
        val item = folders[position]
        // Ids are compared as strings, so id 42 matches "42". A folder with a null id yields null
        // here and is never selected.
        holder.bind(item, selectedFolderId == item.id?.toString())
    }

    override fun getItemCount(): Int = folders.size
}
