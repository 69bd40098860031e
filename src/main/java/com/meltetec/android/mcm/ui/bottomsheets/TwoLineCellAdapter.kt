/*
 * Adapts a fixed list of TwoLineCellResourceProvider items into rows, each a TwoLineCell created
 * in code. Binding passes each holder the shared listClicks subject and the selected item, so the
 * holder can mark the selection and forward taps.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import rx.subjects.PublishSubject

class TwoLineCellAdapter(
    private val twoLineCellItems: ArrayList<TwoLineCellResourceProvider>,
    private val selectedTwoLineCell: TwoLineCellResourceProvider?,
    private val listClicks: PublishSubject<TwoLineCellResourceProvider>,
    private val clickableCells: Boolean
) : RecyclerView.Adapter<TwoLineCellHolder>() {

    override fun getItemCount(): Int {
        return twoLineCellItems.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TwoLineCellHolder {
        // clickableCells goes both to the TwoLineCell constructor and to the holder, which sets
        // isClickable from it.
        return TwoLineCellHolder(
            TwoLineCell(
                parent.context,
                null,
                0,
                clickableCells
            ),
            clickableCells
        )
    }

    override fun onBindViewHolder(holder: TwoLineCellHolder, position: Int) {
        val item = twoLineCellItems[position]
        holder.bind(item, listClicks, selectedTwoLineCell)
    }
}
