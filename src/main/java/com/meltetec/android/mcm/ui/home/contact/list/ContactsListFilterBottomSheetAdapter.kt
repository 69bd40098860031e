/*
 * Feeds a list of two-line filter options into a bottom sheet list, where the base adapter splits
 * rows into an indented kind and a plain kind, each with its own create and bind step. Both kinds
 * are bound the same way by FilterCellViewHolder, with the option list, the one selected option
 * and the shared click subject, so a tap on any row emits that row's option.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltetec.android.mcm.ui.bottomsheets.IndentedCellAdapter
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemIndentedFilterListBottomsheetBinding
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import rx.subjects.PublishSubject

class ContactsListFilterBottomSheetAdapter(
    private val twoLineCellItems: ArrayList<TwoLineCellResourceProvider>,
    private val selectedTwoLineCell: TwoLineCellResourceProvider,
    private val listClicks: PublishSubject<TwoLineCellResourceProvider>
) : IndentedCellAdapter<FilterCellViewHolder, FilterCellViewHolder>() {

    override fun onCreateIndentedItemViewHolder(parent: ViewGroup, viewType: Int):
            FilterCellViewHolder {
        val holder = ListItemIndentedFilterListBottomsheetBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // The inflated layout's root is handed to FilterCellViewHolder, which takes a TwoLineCell,
        // so that root has to be a TwoLineCell.
        return FilterCellViewHolder(holder.root)
    }

    override fun onBindIndentedItemViewHolder(holder: FilterCellViewHolder, position: Int) {
        holder.bind(twoLineCellItems[position], listClicks, selectedTwoLineCell)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FilterCellViewHolder {
        val holder = TwoLineCell(parent.context)
        return FilterCellViewHolder(holder)
    }

    override fun onBindItemViewHolder(holder: FilterCellViewHolder, position: Int) {
        holder.bind(twoLineCellItems[position], listClicks, selectedTwoLineCell)
    }

    override fun getItemCount(): Int {
        return twoLineCellItems.size
    }

    /**
     * These are fixed positions 1, 2 and 3, whatever the number of items.
     */
    override fun itemsToIndent(): List<Int> {
        return listOf(1, 2, 3)
    }
}
