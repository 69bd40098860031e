/*
 * Renders the unsubscribes report screen from lifecycle-aware state, passing Main the title, the
 * paged unsubscribes and an optional anomaly. It wires three actions: back press through the host
 * activity's dispatcher, cell taps to contact detail, and the anomaly call to action to a webview.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class ReportUnsubsMediator(
    private val viewModel: ReportUnsubsViewModel,
    private val navigator: FeatureNavigator,
    private val hostFragment: Fragment,
) : ScreenMediator {
    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val pagedUnsubs = state.pagedUnsubs.collectAsLazyPagingItems()
        Main(
            outreachTitle = state.outreachTitle,
            unsubs = pagedUnsubs,
            unsubsAnomaly = state.unsubsAnomaly,
            onBackPress = {
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCellClick = { unsub ->
                navigator.goToContactDetail(
                    fromFragment = hostFragment,
                    contactId = unsub.emailId,
                    audienceId = unsub.audienceId
                )
            },
            onAnomalyCtaClick = {
                val url = NewUrlUtil.kbUrlLanguageFormatter(
                    hostFragment.requireContext(),
                    "https://meltetec.com/%s/help/my-unsubscribe-rate-is-really-high/"
                )
                navigator.goToWebview(hostFragment, url)
            }
        )
    }
}
