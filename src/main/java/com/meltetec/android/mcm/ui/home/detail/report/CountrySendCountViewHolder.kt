/*
 * Fills one row with a country's send count: the country name becomes the table cell's content and
 * the total sent, turned into text, goes into a one-line accessory on the cell's right side.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.api.value.PostcardReport
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TableCell

class CountrySendCountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * The cell is looked up once per holder, so bind can reuse it each time the row is recycled
     * for another entry.
     */
    private val cell = itemView.findViewById<TableCell>(R.id.postcardReportSentToPrinter_VCSC)

    fun bind(countrySendCount: PostcardReport.CountrySendCount) {
        cell.setContent(countrySendCount.country())
                .setRightAccessory(OneLineTextAccessory(cell.context)
                        .setContent(R.id.cards_by_country, countrySendCount.totalSent().toString()))
    }
}
