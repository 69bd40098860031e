/*
 * Draws the draft journey detail screen from the view model's journey state and turns error and
 * success states into one-off snackbars, an invalid-journey dialog and a completion callback.
 * Refresh and start requests go back to the view model, while exit and action clicks go straight
 * to the constructor callbacks. Apart from whether the invalid-journey dialog is open, all state
 * lives in the view model.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.customerjourneys.composables.DraftCustomerJourneyDetails
import com.meltetec.android.mcm.ui.customerjourneys.composables.InvalidCustomerJourneyDialog
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

/**
 * Mediator for a draft Customer Journey Detail screen
 */
class DraftCustomerJourneyDetailMediator(
    private val viewModel: CustomerJourneyViewModel,
    private val onJourneyStarted: () -> Unit,
    private val onClickEmailAction: (
        journeyId: String,
        actionId: String,
        status: OutreachStatus,
        outreachType: OutreachType
    ) -> Unit,
    private val onClickSurveyAction: (
        journeyId: String,
        actionId: String,
        status: OutreachStatus
    ) -> Unit,
    private val onClickTagAction: (
        journeyId: String,
        actionId: String,
        status: String
    ) -> Unit,
    private val onExit: () -> Unit
) : ScreenMediator {

    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        // Collection pauses when the lifecycle drops below started, so effects below react only
        // while the screen is visible.
        val state = viewModel.journeyState.collectAsStateWithLifecycle().value
        if (state.journeyData is Loadable.Error || state.actionsData is Loadable.Error) {
            // Keyed on Unit, the snackbar fires once on entering the error state and again only if
            // the branch leaves and re-enters composition.
            LaunchedEffect(Unit) {
                scaffoldState.showSnackbar(R.string.cjb_details_generic_error)
            }
        }
        if (state.statusData is Loadable.Error) {
            // Keyed on statusData, so a new error object reopens the dialog, while a dismissal
            // survives recomposition and configuration change.
            val isInvalidJourney = rememberSaveable(state.statusData) {
                mutableStateOf(state.statusData.cause.isInvalidJourneyError())
            }
            if (isInvalidJourney.value) {
                InvalidCustomerJourneyDialog {
                    isInvalidJourney.value = false
                }
            } else if (!state.statusData.cause.isInvalidJourneyError()){
                LaunchedEffect(Unit) {
                    scaffoldState.showSnackbar(R.string.cjb_details_error_starting_journey)
                }
            }
        }

        if (state.journeyStartedResult != null) {
            LaunchedEffect(Unit) {
                scaffoldState.showSnackbar(R.string.cjb_journey_started)
                // Runs after the snackbar call in the same coroutine.
                onJourneyStarted()
            }
        }

        // Refresh and start are wrapped as lambdas that call the view model.
        DraftCustomerJourneyDetails(
            state,
            onExit,
            {
                viewModel.refresh()
            },
            {
                viewModel.startJourney()
            },
            onClickEmailAction,
            onClickSurveyAction,
            onClickTagAction
        )
    }
}
