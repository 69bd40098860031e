/*
 * Holds the loaded data for the audience overview screen and builds the view-level items from it.
 * Both derived items are built once, at construction. Each stays null when its inputs are missing,
 * and audienceUiItem needs both the list and its activity response.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AudienceGrowthHistory
import com.meltetec.android.mcm.api.value.Audiences
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.ListActivityResponse
import com.meltetec.android.mcm.api.value.ResendShortcuts

class AudienceOverviewUiItem(
  private val list: Audience?,
  listActivityResponse: ListActivityResponse?,
  private val audiences: Audiences?,
  audienceGrowthHistory: AudienceGrowthHistory?,
  val shortcuts: List<ResendShortcuts>,
  val latestCampaign: Campaign?) {

  val audienceGrowthHistoryUiItem = audienceGrowthHistory?.let {
    AudienceGrowthHistoryUiItem(
      it
    )
  }
  val audienceUiItem = list?.let { list ->
    listActivityResponse?.let { activityResponse ->
      AudienceUiItem(
        list,
        activityResponse
      )
    }
  }

  /**
   * Depends only on list. A missing activity response alone leaves this false even though
   * audienceUiItem is null.
   */
  fun shouldShowEmptyState(): Boolean {
    return list == null
  }

  fun initialListItems(): List<Audience>? = audiences?.lists

  /**
   * False when audiences is null, and when there are zero lists or one list.
   */
  fun hasMultipleLists(): Boolean = audiences != null && audiences.lists.size > 1

  fun showListDeleteWarning(): Boolean {
    // The comparison with false makes null audiences or null constraints return false. It returns
    // true only when isAtOrBelowAudienceLimit returns false.
    return audiences?.constraints?.isAtOrBelowAudienceLimit() == false
  }
}
