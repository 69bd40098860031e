/*
 * Holds the social link list shown by the recycler and turns each entry into a cell. Assigning
 * items replaces the whole list and redraws every row, while moveItem swaps rows during a drag and
 * reports only that move. Each cell gets the same delegate when bound and drops its listeners when
 * recycled.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.databinding.SocialLinkCellBinding
import timber.log.Timber
import java.util.Collections

class EditorSocialLinksAdapter(private val viewHolderDelegate: EditorSocialLinksViewHolder.Delegate):
    RecyclerView.Adapter<EditorSocialLinksViewHolder>() {
    /**
     * The items getter returns this same list, so a caller holding it also sees later swaps.
     */
    private val _items = mutableListOf<EditorNetwork>()

    var items: List<EditorNetwork>
        get() = _items
        set(value) {
            // The new values are copied in, so later changes to the caller's list do not reach the
            // adapter.
            _items.clear()
            _items.addAll(value)

            // Without a diff, every row is rebound.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditorSocialLinksViewHolder {
        val binding = SocialLinkCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EditorSocialLinksViewHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: EditorSocialLinksViewHolder,
        position: Int
    ) {
        holder.bind(_items[position], viewHolderDelegate)
    }

    override fun getItemCount(): Int {
        return _items.count()
    }

    override fun onViewRecycled(holder: EditorSocialLinksViewHolder) {
        super.onViewRecycled(holder)
        // Dropping the listeners keeps a recycled cell from calling the delegate with a position
        // it no longer shows.
        holder.recycle()
    }

    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        return try {
            // A swap moves a row one step at a time, as a drag reaches each neighbour; moving from
            // 2 to 3 exchanges just those two entries.
            Collections.swap(_items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            true
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "Error moving item from $fromPosition to $toPosition. Size: ${_items.size}")
            false
        }
    }
}
