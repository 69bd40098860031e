/*
 * Holds the immutable UI state of the opens report: the title, separate paging flows for opens and
 * locations, the sort order, and whether proxy opens are excluded, which defaults to false.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens

import androidx.annotation.StringRes
import androidx.paging.PagingData
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import kotlinx.coroutines.flow.Flow

data class ReportOpensState(
    val outreachTitle: String,
    val pagedOpens: Flow<PagingData<OpenTabItem>>,
    val pagedLocations: Flow<PagingData<OpenTabItem>>,
    val opensSortDir: SortDir,
    val excludeMppOpens: Boolean = false,
) {
    /**
     * Pairs each order's string form with the resource of its display label.
     */
    enum class SortDir(val sortDir: String, @StringRes val displayName: Int) {
        ASC("ASC", R.string.least_opens_first),
        DESC("DESC", R.string.most_opens_first);

        fun opposite(): SortDir = when (this) {
            ASC -> DESC
            DESC -> ASC
        }
    }
}
