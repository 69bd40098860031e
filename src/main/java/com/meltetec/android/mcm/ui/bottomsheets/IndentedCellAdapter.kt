/*
 * Base RecyclerView adapter that splits rows into plain and indented kinds, using the positions
 * returned by itemsToIndent. getItemViewType and onBindViewHolder both ask isPositionIndented, and
 * onCreateViewHolder routes the indented type to its own hook. Subclasses must implement the plain
 * create and bind methods. They override itemsToIndent and the indented hooks only when rows need
 * indentation.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/*
 * Multiview adapter which will specifically indent rows provided in [itemsToIndent].
 */
abstract class IndentedCellAdapter<TItem : RecyclerView.ViewHolder, TIndentedItem : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ITEM_TYPE_INDENTED = 1
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // A subclass that lists positions in itemsToIndent must also override
            // onCreateIndentedItemViewHolder. The default returns null, and the !! then throws.
            ITEM_TYPE_INDENTED -> onCreateIndentedItemViewHolder(parent, viewType)!!
            else -> onCreateItemViewHolder(parent, viewType)
        }
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (isPositionIndented(position)) {
            true -> onBindIndentedItemViewHolder(holder as TIndentedItem, position)
            false -> onBindItemViewHolder(holder as TItem, position)
        }
    }

    override fun getItemViewType(position: Int): Int = when (isPositionIndented(position)) {
        true -> ITEM_TYPE_INDENTED
        // Plain rows report the base adapter's type, 0, so they go to onCreateItemViewHolder.
        false -> super.getItemViewType(position)
    }

    protected open fun onCreateIndentedItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TIndentedItem? = null

    protected abstract fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TItem

    protected open fun onBindIndentedItemViewHolder(
        viewHolder: TIndentedItem,
        position: Int
    ) {
    }

    protected abstract fun onBindItemViewHolder(
        viewHolder: TItem,
        position: Int
    )

    /**
     * A row counts as plain when there is no list or the position is absent from it. For example,
     * itemsToIndent() = [2, 5] indents only rows 2 and 5. The list is fetched again on every call.
     */
    fun isPositionIndented(position: Int) = itemsToIndent()?.contains(position) ?: false

    protected open fun itemsToIndent(): List<Int>? = null
}
