/*
 * Paged list adapter that shows file rows and tracks which rows are selected by adapter position.
 * onBindViewHolder gives each view holder its item, its selection state and the shared listener.
 * selectItem, deselectItem and clearSelections change the selection set and then ask for the
 * affected rows to be rebound.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.databinding.ListItemContentStudioFileBinding
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter

class ContentStudioFileAdapter(
    val listener: ContentStudioFileListener,
    selectedItemPositions: Set<Int>
) : MCPagedListAdapter<ContentStudioFileUiItem, ContentStudioFileViewHolder>(PLACE_DIFF_CALLBACK) {

    /**
     * Copied into a new mutable set, so the set the caller passed in is left unchanged. Selection
     * is keyed by position, not file id, so it stays with the row and does not follow an item that
     * moves.
     */
    private val selectedItemPositions = selectedItemPositions.toMutableSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentStudioFileViewHolder {
        val binding = ListItemContentStudioFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentStudioFileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentStudioFileViewHolder, position: Int) {
        // Throws if getItem returns null for this position.
        val file = getItem(position)!!

        val isSelected = selectedItemPositions.contains(position)
        holder.bind(file, isSelected, listener)
    }

    fun selectItem(position: Int) {
        selectedItemPositions.add(position)
        notifyItemChanged(position)
    }

    fun deselectItem(position: Int) {
        selectedItemPositions.remove(position)
        notifyItemChanged(position)
    }

    fun clearSelections() {
        selectedItemPositions.clear()
        // Any number of rows may have been selected, so every row is rebound instead of tracking
        // each cleared position.
        notifyDataSetChanged()
    }

    companion object {
        val PLACE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentStudioFileUiItem>() {
            override fun areItemsTheSame(
                oldItem: ContentStudioFileUiItem,
                newItem: ContentStudioFileUiItem
            ): Boolean {
                // Rows match by file id, so a renamed file stays the same row. areContentsTheSame
                // then uses data class equality to decide whether that row must be rebound.
                return oldItem.file.id == newItem.file.id
            }

            override fun areContentsTheSame(
                oldItem: ContentStudioFileUiItem,
                newItem: ContentStudioFileUiItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
