/*
 * Connects the opens report screen to its view model, navigator and analytics: it collects the
 * view model's UI state with lifecycle awareness, turns the two paging flows in that state into
 * lazy item lists, and passes them with callbacks into Main. A cell click opens that contact's
 * detail from the host fragment, the sort button swaps the sort direction, and the proxy toggle
 * logs an analytics event before asking the view model to filter.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class ReportOpensMediator(
    val viewModel: ReportOpensViewModel,
    val navigator: FeatureNavigator,
    val hostFragment: Fragment,
    val mcmAnalytics: McmAnalytics,
) : ScreenMediator {
    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Each flow becomes its own lazy item list, so the opens and locations tabs page
        // independently.
        val pagedOpens = state.pagedOpens.collectAsLazyPagingItems()
        val pagedLocations = state.pagedLocations.collectAsLazyPagingItems()

        Main(
            outreachTitle = state.outreachTitle,
            opens = pagedOpens,
            locations = pagedLocations,
            sortDir = state.opensSortDir,
            excludeMppOpens = state.excludeMppOpens,
            onBackPress = {
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCellClick = {
                navigator.goToContactDetail(
                    fromFragment = hostFragment,
                    contactId = it.emailId,
                    audienceId = it.audienceId,
                )
            },
            onSortClick = { viewModel.swapSortDir() },
            onExcludeMppToggled = { isChecked ->
                mcmAnalytics.logDynamicEvent(
                    McmEcsEvent.ReportOpensExcludeProxyToggled(isChecked),
                )
                viewModel.toggleAppleMppOpens(isChecked)
            },
        )
    }
}
