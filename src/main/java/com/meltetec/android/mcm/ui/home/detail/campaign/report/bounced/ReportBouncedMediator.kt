/*
 * Connects the bounced-report view model to the composable screen. It observes the view model's
 * state and turns its hard and soft bounce paging flows into lazy paging items. It passes those
 * lists and the title to Main. Back presses go to the host activity's dispatcher, and cell clicks
 * open contact detail with the recipient's email and audience ids.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems

import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

/**
 * Mediator that provides the State and UI for the bounced recipients report screen.
 */
internal class ReportBouncedMediator(
    private val viewModel: ReportBouncedViewModel,
    private val navigator: FeatureNavigator,
    private val hostFragment: Fragment,
) : ScreenMediator {

    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        // Collection pauses while the lifecycle is below started, so no state updates are drawn
        // while the screen is hidden.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Each bounce type is collected on its own, so the two lists page and load independently.
        val reportRecipientsHardBounces = state.pagedHardBounces.collectAsLazyPagingItems()
        val reportRecipientsSoftBounces = state.pagedSoftBounces.collectAsLazyPagingItems()

        // If the fragment has no activity, the back press does nothing because of the null-safe
        // calls.
        Main(
            outreachTitle = state.outreachTitle,
            hardBounces = reportRecipientsHardBounces,
            softBounces = reportRecipientsSoftBounces,
            onBackPress = {
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCellClick = {
                navigator.goToContactDetail(
                    hostFragment,
                    it.recipient.emailId,
                    it.recipient.audienceId
                )
            }
        )
    }
}
