/*
 * Renders the recipients report screen. It collects the view model's state in a lifecycle-aware
 * way and hands the title and paged recipients to Main. Back presses go to the host activity's
 * dispatcher, and tapping a recipient opens contact detail through the navigator, using the host
 * fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

class ReportRecipientsMediator(
    private val viewModel: ReportRecipientsViewModel,
    private val navigator: FeatureNavigator,
    private val hostFragment: Fragment,
) : ScreenMediator {
    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        // Collection pauses while the lifecycle is below STARTED, so state is not read while the
        // screen is in the background.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val pagedRecipients = state.pagedRecipients.collectAsLazyPagingItems()
        Main(
            outreachTitle = state.outreachTitle,
            recipients = pagedRecipients,
            onBackPress = {
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCellClick = { recipient ->
                navigator.goToContactDetail(
                    fromFragment = hostFragment,
                    contactId = recipient.recipient.emailId,
                    audienceId = recipient.recipient.audienceId
                )
            },
        )
    }
}
