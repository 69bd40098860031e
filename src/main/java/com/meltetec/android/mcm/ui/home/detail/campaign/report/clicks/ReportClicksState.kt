/*
 * Holds everything the clicks report screen renders: the outreach id and title, a flow of paged
 * click items, an optional anomaly and campaign detail, and the current sort direction.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import androidx.annotation.StringRes
import androidx.paging.PagingData
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import kotlinx.coroutines.flow.Flow

data class ReportClicksState(
    val outreachId: String,
    val outreachTitle: String,
    val pagedClicks: Flow<PagingData<UrlClickedUiItem>>,
    val clicksAnomaly: ReportAnomalyUiItem?,
    val campaign: Campaign_ReportDetail?,
    val sortDir: SortDir
) {
    /**
     * Each direction pairs the raw string sent as the sort value with the label resource shown to
     * the user.
     */
    enum class SortDir(val sortDir: String, @StringRes val displayName: Int) {
        ASC("ASC", R.string.least_clicks_first),
        DESC("DESC", R.string.most_clicks_first);

        /**
         * Flips the direction, so toggling twice returns to the start: ASC gives DESC, which gives
         * ASC.
         */
        fun opposite(): SortDir = when (this) {
            ASC -> DESC
            DESC -> ASC
        }
    }
}
