package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.compose.arch.ScreenMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CampaignScheduleMediator(
    private val viewModel: CampaignScheduleViewModel,
    private val featureNavigator: FeatureNavigator,
    private val hostFragment: CampaignScheduleFragment,
) : ScreenMediator {

    @Composable
    override fun Screen() {
        val uiState by viewModel.campaignScheduleUiState.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        val context = LocalContext.current

        // System back goes through the view model, which answers with the Back destination handled
        // below.
        BackHandler {
            viewModel.onEvent(CampaignScheduleEvent.BackPressed)
        }

        // Keyed on Unit, so both collectors start once when the screen enters composition and are
        // cancelled on dispose rather than restarted on recomposition.
        DisposableEffect(Unit) {
            val destinationsJob = scope.launch {
                // collectLatest cancels handling of a destination if a newer one arrives first.
                viewModel.destinations.collectLatest { destination ->
                    when (destination) {
                        is CampaignScheduleDestination.ScheduleSuccess -> {
                            featureNavigator.goToSentOutreachFromSchedule(
                                hostFragment = hostFragment,
                                campaignId = destination.campaignId,
                                schedule = destination.schedule,
                                campaignName = destination.campaignName
                            )
                        }

                        CampaignScheduleDestination.Back -> {
                            hostFragment.featureNavigator.goUp(hostFragment)
                        }
                    }
                }
            }
            val snackbarEventsJob = scope.launch {
                // Plain collect, not collectLatest: showSnackbar suspends until the snackbar is
                // dismissed, so later events wait their turn instead of cancelling the one shown.
                viewModel.snackbarEvents.collect { event ->
                    when (event) {
                        CampaignScheduleSnackbarEvents.InvalidDateTimeError -> {
                            snackbarHostState.showSnackbar(
                                context.getString(R.string.schedule_invalid_error)
                            )
                        }

                        CampaignScheduleSnackbarEvents.ScheduleFailure -> {
                            snackbarHostState.showSnackbar(
                                context.getString(R.string.schedule_error)
                            )
                        }
                    }
                }
            }
            onDispose {
                destinationsJob.cancel()
                snackbarEventsJob.cancel()
            }
        }

        CampaignSchedule(snackbarHostState, uiState, viewModel::onEvent)
    }

}
