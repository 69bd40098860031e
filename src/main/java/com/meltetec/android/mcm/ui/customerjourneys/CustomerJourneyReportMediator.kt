/*
 * Renders the customer journey report screen from the view model's combined state, showing a
 * snackbar when a section fails and routing each user action. Refresh, start, pause and highlight
 * saves go back to the view model. Email, survey and tag taps and navigating up go to callbacks
 * passed in by the caller.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.customerjourneys.composables.JourneyReport
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class CustomerJourneyReportMediator(
  private val viewModel: CustomerJourneyViewModel,
  private val onClickEmailAction: (String, String, OutreachStatus, OutreachType) -> Unit,
  private val onClickSurveyAction: (String, String, OutreachStatus) -> Unit,
  private val onClickTagAction: (String, String, String) -> Unit,
  private val onExit: () -> Unit
) : ScreenMediator {

  @Composable
  override fun Screen(scaffoldState: FeatureScaffoldState) {
    val customerJourneyState by viewModel.journeyState.collectAsStateWithLifecycle()
    // Failures in the journey, stats and actions sections share one generic message. A failure in
    // statusData, which start, pause and a failed journey load all write, gets its own message
    // below.
    if (customerJourneyState.journeyData is Loadable.Error
      || customerJourneyState.performanceStatsData is Loadable.Error
      || customerJourneyState.actionsData is Loadable.Error
    ) {
      // Keyed on Unit, the snackbar shows once when this branch enters composition. It shows again
      // only if the branch leaves composition and later re-enters it.
      LaunchedEffect(Unit) {
        scaffoldState.showSnackbar(R.string.cjb_report_generic_error)
      }
    }
    if (customerJourneyState.statusData is Loadable.Error) {
      LaunchedEffect(Unit) {
        scaffoldState.showSnackbar(R.string.cjb_details_error_starting_journey)
      }
    }
    JourneyReport(
      state = customerJourneyState,
      onSaveHighlightedStats = { shouldHighlightPref, highlightedStats ->
        viewModel.saveHighlightedStats(shouldHighlightPref, highlightedStats)
      },
      onRefresh = {
        viewModel.refresh()
      },
      onClickStartJourney = {
        viewModel.startJourney()
      },
      onClickPauseJourney = {
        viewModel.pauseJourney()
      },
      onClickEmailAction = onClickEmailAction,
      onClickSurveyAction = onClickSurveyAction,
      onClickTagAction = onClickTagAction,
      onNavigateUp = onExit
    )
  }
}
