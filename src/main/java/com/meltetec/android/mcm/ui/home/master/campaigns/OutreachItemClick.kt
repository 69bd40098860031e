/*
 * Actions offered for an outreach row, each with an icon and a title resource; only REPLICATE also
 * has a title for while it is in progress.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.R.drawable

enum class OutreachItemClick(
  @DrawableRes val icon: Int,
  @StringRes val title: Int,
  @StringRes val loadingTitle: Int? = null
) {
  REPLICATE(
    drawable.ic_replicate_circle,
    R.string.campaign_index_replicate,
    R.string.replicate_campaign_replicating
  ),
  DELETE(drawable.ic_delete_circle, R.string.campaign_index_delete),
  REPORT(drawable.ic_reports_circle, R.string.campaign_index_report),
  DETAIL(drawable.ic_detail_circle, R.string.campaign_index_detail)
  ;

  /**
   * Falls back to title when loadingTitle is null, so DELETE.getTitle(true) gives
   * campaign_index_delete while REPLICATE.getTitle(true) gives replicate_campaign_replicating.
   */
  @StringRes
  fun getTitle(isLoading: Boolean) = if (isLoading) loadingTitle ?: title else title
}
