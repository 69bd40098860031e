/*
 * BaseAdapter that builds one BottomSheetGridCellView per app icon cell and pushes the cell into
 * the shared subject when its view is tapped.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import io.reactivex.subjects.PublishSubject

class GridCellAdapter(
    private val context: Context,
    private val cells: List<AppIconCell>,
    private val publishSubject: PublishSubject<AppIconCell>
) : BaseAdapter() {
    override fun getCount() = cells.size
    override fun getItem(pos: Int): Any = cells[pos]
    override fun getItemId(pos: Int): Long = 0

    override fun getView(
        pos: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val appIconCell = cells[pos]
        // A recycled view is refilled rather than rebuilt. The label and icon are looked up
        // through the package manager on every bind.
        val bottomSheetGridCellView =
            (convertView ?: BottomSheetGridCellView(context)) as BottomSheetGridCellView
        bottomSheetGridCellView.setContent(
            appIconCell.getLabel(context.packageManager),
            appIconCell.getIcon(context.packageManager)
        )

        // The listener is replaced on every bind, so a recycled view emits its current cell.
        bottomSheetGridCellView.setOnClickListener { publishSubject.onNext(appIconCell) }
        return bottomSheetGridCellView
    }

}
