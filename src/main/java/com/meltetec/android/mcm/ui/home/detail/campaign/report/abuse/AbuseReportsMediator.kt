/*
 * Connects AbuseReportsViewModel to the Compose screen. It collects uiState while the lifecycle is
 * active, turns its paging flow into LazyPagingItems and passes them to Main with the outreach
 * title. Back presses go through the host fragment's activity dispatcher, and tapping a report
 * opens contact detail through FeatureNavigator.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class AbuseReportsMediator(
    val viewModel: AbuseReportsViewModel,
    val navigator: FeatureNavigator,
    val hostFragment: Fragment
) : ScreenMediator {

    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        val value = state.value
        val pagedList = value.pagedAbuseReports.collectAsLazyPagingItems()

        // Both callbacks are remembered keyed on this mediator, so they stay the same objects
        // across recompositions. If the fragment has no activity, back does nothing, and the
        // report's emailId is sent as the contact id.
        Main(
            outreachTitle = value.outreachTitle,
            abuseReports = pagedList,
            onBackPress = remember(this) { { hostFragment.activity?.onBackPressedDispatcher?.onBackPressed() } },
            onCellClick = remember(this) {
                { item: AbuseReportUiItem ->
                    navigator.goToContactDetail(
                        fromFragment = hostFragment,
                        contactId = item.abuseReport.emailId,
                        audienceId = item.abuseReport.audienceId
                    )
                }
            },
            state = rememberScrollState()
        )
    }
}
