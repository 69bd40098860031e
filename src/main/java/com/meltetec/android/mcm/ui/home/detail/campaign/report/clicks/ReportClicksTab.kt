/*
 * Lists the click tabs in display order, each giving its title and the sort option its page loads;
 * the adapter maps positions to this order.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

enum class ReportClicksTab(@StringRes val titleResId: Int, val sortOption: ClickSortOption) {
    TOTAL(R.string.report_detail_total, ClickSortOption.MOST_TOTAL_CLICKS),
    UNIQUE(R.string.report_detail_unique, ClickSortOption.MOST_UNIQUE_CLICKS)

}
