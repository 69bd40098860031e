/*
 * Binds one clicked-URL item to a row: the URL goes in the title, and a stats view gets value and
 * label pairs for total clicks, unique clicks and, when present, the last click. The row's
 * clickable flag comes from the item.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.uicomponents.helperviews.MultipleStatsView
import kotlin.Pair

class ReportDetailClickViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val reportItemClickedTitle: TextView = view.findViewById(R.id.clicks_item_title)
    private val reportItemClickedMultiStatsView: MultipleStatsView =
        view.findViewById(R.id.clicks_item_multipleStatsView)

    fun onBind(uiItem: UrlClickedUiItem) {
        with(itemView.context) {
            reportItemClickedTitle.text = uiItem.url()
            // Each pair holds the shown value first and its label second, which is the order
            // setContent receives.
            val statsItems = mutableListOf<Pair<String, String>>()
            statsItems.add(
                Pair(
                    first = uiItem.totalClicks(),
                    second = getString(R.string.report_detail_total)
                )
            )
            statsItems.add(
                Pair(
                    first = uiItem.uniqueClicksString(),
                    second = getString(R.string.report_detail_unique)
                )
            )
            // The last-click text is formatted with this context and added only when not blank, so
            // a row shows either two or three stats.
            uiItem.lastClick(this).let {
                if (it.isNotBlank()) statsItems.add(
                    Pair(
                        first = it,
                        second = getString(R.string.report_last_clicked)
                    )
                )
            }
            reportItemClickedMultiStatsView.setContent(statsItems)
            // Set on every bind because holders are recycled and the previous item's flag would
            // otherwise remain.
            itemView.isClickable = uiItem.isClickable()
        }
    }
}
