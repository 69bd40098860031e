/*
 * Builds the Compose clicks report screen for a host fragment. It reads the view model's UI state
 * in a lifecycle-aware way, turns its paged clicks flow into lazy paging items, and passes both to
 * Main together with callbacks. Back, cell taps and anomaly call-to-action taps are all handled
 * relative to hostFragment, mostly through the navigator. Sort taps go straight to the view model.
 * The campaign id used by every navigation comes from outreachId in the current state.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.internal.bind.util.ISO8601Utils
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class ReportClicksMediator(
    private val viewModel: ReportClicksViewModel,
    private val navigator: FeatureNavigator,
    private val hostFragment: Fragment
) : ScreenMediator {

    @Composable
    override fun Screen(
        scaffoldState: FeatureScaffoldState
    ) {
        // Collection stops while the lifecycle is below STARTED, and each new state value
        // recomposes this screen.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

        // The lazy items collect the flow held in the current state.
        val pagedClicks = uiState.pagedClicks.collectAsLazyPagingItems()

        Main(
            outreachTitle = uiState.outreachTitle,
            clicks = pagedClicks,
            item = uiState.clicksAnomaly,
            sortDir = uiState.sortDir,
            onBackPress = {
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCellClick = {
                navigator.goToClickMembers(
                    hostFragment,
                    it.url(),
                    it.uniqueClicks(),
                    uiState.outreachId,
                    it.id()
                )
            },
            onSortClick = viewModel::swapSort,
            onAnomalyCtaClick = {
                when (it) {
                    ReportAnomalyUiItem.CallToAction.RESEND_NON_CLICKERS ->
                        navigator.goToResendToNonClickers(
                            hostFragment,
                            uiState.outreachId,
                            BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL_CLICKS
                        )
                    ReportAnomalyUiItem.CallToAction.RESEND_NON_OPENERS ->
                        navigator.goToResendToNonOpeners(
                            hostFragment,
                            uiState.outreachId,
                            BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL_CLICKS
                        )
                    // Navigates only if the audience id, list name and send time are all non-null;
                    // otherwise the tap does nothing. The id comes from the anomaly's campaign,
                    // while the name and time come from clicksAnomaly.campaign. The date is sent
                    // as an ISO 8601 string in UTC.
                    ReportAnomalyUiItem.CallToAction.RESEND_NEW_SUBSCRIBERS ->
                        uiState.clicksAnomaly?.anomaly?.campaign?.audience?.uniqueId?.let { id ->
                            uiState.clicksAnomaly?.campaign?.recipients()?.listName()?.let { name ->
                                uiState.clicksAnomaly?.campaign?.sendTime()?.toDate()?.let { date ->
                                    navigator.goToResendToNewSubscribers(
                                        id,
                                        ISO8601Utils.format(date),
                                        name,
                                        hostFragment,
                                        uiState.outreachId,
                                        BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL_CLICKS
                                    )
                                }
                            }
                        }
                    ReportAnomalyUiItem.CallToAction.KB_OPEN_CLICK_RATES -> {
                        // The %s placeholder is left in the URL, and the next line passes it with
                        // the host context to kbUrlLanguageFormatter before it is shown in a
                        // webview.
                        val url = "https://meltetec.com/%s/help/about-open-and-click-rates/#How_to_improve_click_rates"
                        val kbUrl = NewUrlUtil.kbUrlLanguageFormatter(hostFragment.requireContext(), url)
                        navigator.goToWebview(hostFragment, kbUrl)
                    }
                    else -> {}
                }
            },
            state = rememberScrollState()
        )
    }
}
