/*
 * Bundles the four loadable sections of the journey report screen with the result of starting a
 * journey. initialState has all four sections loading and no start result.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourney
import com.meltetec.android.mcm.mvvm.Loadable

data class CustomerJourneyState(
  val journeyData: Loadable<CJBHeaderUiItem>,
  val performanceStatsData: Loadable<CJBPerformanceUiItem>,
  val actionsData: Loadable<CJBActionsUiItem>,
  val statusData: Loadable<CJBStatusUiItem>,
  val journeyStartedResult: JourneyStartedResult?
) {
  data class JourneyStartedResult(val updatedJourney: CustomerJourney)

  companion object {
    fun initialState() = CustomerJourneyState(Loadable.Loading(), Loadable.Loading(), Loadable.Loading(), Loadable.Loading(), null)
  }
}
