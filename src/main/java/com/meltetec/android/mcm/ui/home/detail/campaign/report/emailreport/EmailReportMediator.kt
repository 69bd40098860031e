/*
 * Renders the campaign email report screen and turns the user's taps on it into navigation,
 * analytics and view-model calls. Screen collects two flows from EmailReportViewModel: the
 * replicate-email state, which drives snackbars and navigation to the new copy, and the main
 * report state. It chooses a loading, error or full layout from the report's Loadable. Each layout
 * gets a lambda that sends every EmailReportEvent to eventHandler, along with the current report
 * item and the Android context. eventHandler opens sub-screens through the NavController or the
 * FeatureNavigator, and sends refresh, cancel, replicate and toggle requests back to the view
 * model, whose new state Screen then draws again.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportGraph.Companion.goToAbuseReportsScreen
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportGraph.Companion.goToBouncedScreen
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportGraph.Companion.goToClicksScreen
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportGraph.Companion.goToOpensScreen
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportGraph.Companion.goToRecipientsScreen
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportGraph.Companion.goToUnsubsScreen
import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.IdleLoadable
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.uicomponents.compose.widget.CaptureController
import com.meltetec.android.uicomponents.compose.widget.rememberCaptureController
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR

/**
 * Mediates between one EmailReportViewModel and the Compose UI; hostFragment is the origin for
 * every FeatureNavigator jump and for back presses, while navController only handles the in-graph
 * sub-screens such as opens, clicks and bounces.
 */
class EmailReportMediator(
    private val viewModel: EmailReportViewModel,
    private val navController: NavController,
    private val navigator: FeatureNavigator,
    private val hostFragment: Fragment,
    private val mcmAnalytics: McmAnalytics
) : ScreenMediator {

    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        // The context is read here in composition because eventHandler needs it later, outside
        // composition, to build titles and list names for navigation.
        val context = LocalContext.current
        // A single scroll state is shared by the loading-with-data layout and the loaded layout,
        // so the scroll position can carry over when a refresh moves the report from Loading back
        // to Loaded.
        val scrollState = rememberScrollState()
        // The by delegate means replicateState cannot be smart-cast in the branches below, which
        // is why the Loaded branch casts it explicitly.
        val replicateState by viewModel.replicateEmailState.collectAsStateWithLifecycle()
        // Keyed on the replicate state, so the effect restarts once for each transition (Idle,
        // Loading, Loaded, Error) rather than on every recomposition.
        LaunchedEffect(replicateState) {
            when (replicateState) {
                is IdleLoadable.Idle -> {}
                is IdleLoadable.Loading -> {
                    scaffoldState.showSnackbar(message = CampaignR.string.replicate_campaign_replicating)
                }

                is IdleLoadable.Loaded -> {
                    // The explicit cast supplies the data type: a Loaded replicate result carries
                    // the new campaign's id as a String.
                    val replicateId = (replicateState as IdleLoadable.Loaded<String>).data
                    navigator.goToCampaignDetail(hostFragment, replicateId)
                    // Resetting to Idle after navigating matters: if the state stayed Loaded, the
                    // effect would run again with the same key whenever this screen re-entered
                    // composition, and would open the copied campaign a second time.
                    viewModel.resetReplicateState()
                }

                is IdleLoadable.Error -> {
                    scaffoldState.showSnackbar(message = CampaignR.string.replicate_campaign_error)
                    // Resetting after an error likewise stops the error snackbar from showing
                    // again and lets a later replicate attempt begin from Idle.
                    viewModel.resetReplicateState()
                }
            }
        }
        // Reading .value directly means each new uiState emission recomposes Screen and re-runs
        // the branch selection below.
        val uiState = viewModel.uiState
            .collectAsStateWithLifecycle()
            .value

        // Only the Report variant of EmailReportState has a layout here; any other variant draws
        // nothing.
        when (uiState) {
            is EmailReportState.Report -> {
                when (val item = uiState.emailReportUiItem) {
                    is Loadable.Loading -> {

                        // A Loading item can still hold earlier data, for example during a
                        // refresh. In that case the full report stays on screen with isLoading =
                        // true instead of being replaced by the empty placeholder.
                        if (item.data != null) {
                            // No capture controller is passed on this path, so a CaptureRequested
                            // event received while loading reaches eventHandler with a null
                            // controller and does nothing.
                            Main(
                                report = item.data!!,
                                anomalies = uiState.anomalyUiItems.dataIfLoaded().orEmpty(),
                                updatedDeliveryStatus = uiState.deliveryStatusUpdate,
                                canViewPermissions = uiState.canViewPermissions,
                                excludeMppOpens = uiState.excludeMppOpens,
                                origination = uiState.origination,
                                shareIntent = uiState.shareIntent,
                                scrollState = scrollState,
                                isLoading = true,
                                eventReceiver = {
                                    eventHandler(
                                        event = it,
                                        uiItem = item.data!!,
                                        context = context
                                    )
                                }
                            )
                        } else {
                            // With no data yet there is nothing to show, so only the back action
                            // is wired, through the activity's OnBackPressedDispatcher.
                            EmptyLoadingState({
                                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
                            })
                        }
                    }

                    is Loadable.Error -> {
                        // The first lambda retries by calling viewModel.refresh(); the second
                        // leaves the screen the same way the back button does.
                        ErrorState(
                            { viewModel.refresh() },
                            { hostFragment.activity?.onBackPressedDispatcher?.onBackPressed() }
                        )
                        scaffoldState.showSnackbar(stringResource(R.string.error_generic))
                    }

                    is Loadable.Loaded -> {
                        // The value computed here is passed to SharableScreen as isLoading, so it
                        // is true only while a cancellation request is still in flight. Both Error
                        // and Loaded give false, after their snackbars are set up.
                        val isShowErrorSnackBar = when (val cancellationResponse = uiState.cancellationResponse) {
                            is Loadable.Error -> {
                                // The response object is passed as the snackbar key, which ties
                                // the message to this particular cancellation result.
                                scaffoldState.ShowSnackbar(
                                    message = stringResource(CampaignR.string.unsuccessful_cancellation_message),
                                    key = uiState.cancellationResponse
                                )
                                false
                            }

                            is Loadable.Loaded -> {
                                // A Loaded response of false shows no message; only a true result
                                // confirms a successful cancellation.
                                if (cancellationResponse.data) {
                                    scaffoldState.ShowSnackbar(
                                        message = stringResource(CampaignR.string.successful_cancellation_message),
                                        key = uiState.cancellationResponse
                                    )
                                }
                                false
                            }

                            is Loadable.Loading -> {
                                true
                            }
                        }
                        // This copy is what SharableScreen receives as its permissions, and its
                        // resendToNewSubscribers flag also keys the analytics effect below.
                        val canViewPermissions = uiState.canViewPermissions.copy(
                            resendToNewSubscribers = uiState.canViewPermissions.resendToNewSubscribers
                        )
                        // Keyed on the two resend flags, so each "recommendation presented" event
                        // is logged when a flag's value changes. It is not logged on every
                        // recomposition of the loaded report.
                        LaunchedEffect(
                            canViewPermissions.resendToNewSubscribers,
                            uiState.canViewPermissions.resendToNonOpeners
                        ) {
                            // Each recommendation is logged on its own, so when both resend
                            // options are visible, two events are sent.
                            if (canViewPermissions.resendToNewSubscribers) {
                                Analytics.recommendationPresented(
                                    type = BaseGeneratedAnalytics.Recommendation.RESEND_TO_NEW_SUBSCRIBERS,
                                    source = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
                                )
                            }
                            if (uiState.canViewPermissions.resendToNonOpeners) {
                                Analytics.recommendationPresented(
                                    type = BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS,
                                    source = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
                                )
                            }
                        }
                        // The same remembered controller goes to SharableScreen and into
                        // eventHandler. A CaptureRequested event from the screen therefore
                        // triggers capture on the very composable that was handed this controller.
                        val captureController = rememberCaptureController()
                        // In the Loaded branch the item's data is non-null, so no null check is
                        // needed, unlike the Loading branch above.
                        val uiItem = item.data
                        SharableScreen(
                            report = uiItem,
                            anomalies = uiState.anomalyUiItems.dataIfLoaded().orEmpty(),
                            updatedDeliveryStatus = uiState.deliveryStatusUpdate,
                            canViewPermissions = canViewPermissions,
                            excludeMppOpens = uiState.excludeMppOpens,
                            isLoading = isShowErrorSnackBar,
                            origination = uiState.origination,
                            shareIntent = uiState.shareIntent,
                            scrollState = scrollState,
                            captureController = captureController,
                            eventReceiver = {
                                eventHandler(
                                    event = it,
                                    uiItem = uiItem,
                                    context = context,
                                    captureController = captureController
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Routes each EmailReportEvent to exactly one action, using uiItem for ids, titles and
     * analytics fields. captureController defaults to null because only the loaded layout provides
     * one.
     */
    fun eventHandler(
        event: EmailReportEvent,
        uiItem: EmailReportUiItem,
        context: Context,
        captureController: CaptureController? = null
    ) {
        when (event) {
            // The sub-screens reached through navController (abuse reports, bounces, clicks,
            // opens, recipients, unsubscribes) all receive the campaign id plus the
            // title-or-subject text resolved with the current context.
            EmailReportEvent.AbuseComplaintsSlat -> {
                navController.goToAbuseReportsScreen(
                    uiItem.campaignId, uiItem.titleOrSubject(context)
                )
            }

            EmailReportEvent.BackButton -> {
                // Safe calls mean a fragment no longer attached to an activity ignores the back
                // event.
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // The FAB logs both the generic report-engagement event and a separate ECS event keyed
            // by the campaign's web id, then opens the campaign's default report detail.
            EmailReportEvent.FAB -> {
                Analytics.outreachReportEngaged(
                    uiItem.campaignId,
                    uiItem.type.name,
                    uiItem.status.name,
                    BaseGeneratedAnalytics.ReportEngagement.VIEW_CAMPAIGN,
                    BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
                )
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ViewButtonViewCampaignTapped(uiItem.campaignWebId, uiItem.status.name))
                navigator.goToCampaignDetailDefaultReport(hostFragment, uiItem.campaignId)
            }

            EmailReportEvent.ResendToNonOpenersShortcut -> {
                Analytics.outreachReportEngaged(
                    uiItem.campaignId,
                    uiItem.type.name,
                    uiItem.status.name,
                    BaseGeneratedAnalytics.ReportEngagement.RESEND_TO_NON_OPENERS,
                    BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
                )
                // Each resend shortcut records a feedback-modal trigger in the view model before
                // it leaves this screen.
                viewModel.setFeedbackModalTriggerActionOccurred()
                navigator.goToResendToNonOpeners(
                    fromFragment = hostFragment,
                    campaignId = uiItem.campaignId,
                    recommendationSource = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
                )
            }

            EmailReportEvent.ResendToNonPurchasersShortcut -> {
                Analytics.outreachReportEngaged(
                    uiItem.campaignId,
                    uiItem.type.name,
                    uiItem.status.name,
                    BaseGeneratedAnalytics.ReportEngagement.RESEND_TO_NON_PURCHASERS,
                    BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
                )
                viewModel.setFeedbackModalTriggerActionOccurred()
                navigator.goToResendToNonPurchasers(
                    fromFragment = hostFragment,
                    campaignId = uiItem.campaignId,
                    recommendationSource = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
                )
            }

            EmailReportEvent.ResendToNewSubscribersShortcut -> {
                Analytics.outreachReportEngaged(
                    uiItem.campaignId,
                    uiItem.type.name,
                    uiItem.status.name,
                    BaseGeneratedAnalytics.ReportEngagement.RESEND_TO_NEW_SUBSCRIBERS,
                    BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
                )
                viewModel.setFeedbackModalTriggerActionOccurred()
                // Unlike the other resend flows, this one also needs the audience id (empty when
                // null), the first send time and the audience name resolved through the context.
                navigator.goToResendToNewSubscribers(
                    listId = uiItem.audienceId.orEmpty(),
                    firstSentTimeStamp = uiItem.sendTime,
                    audienceName = uiItem.listName(context),
                    fromFragment = hostFragment,
                    campaignId = uiItem.campaignId,
                    recommendationSource = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
                )
            }

            EmailReportEvent.ShareIntentHandled -> {
                // Clears the pending share intent in the view model, so the next uiState emission
                // no longer carries it.
                viewModel.removeShareIntent()
            }

            is EmailReportEvent.ResentCampaignSlat -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ShortcutCampaignNameTapped(event.shortcut.webId))
                // Opens a resent campaign's own report as a regular campaign, passing that
                // shortcut's current status. The audience id comes from the report being viewed,
                // not from the shortcut.
                navigator.goToRegularReportDetail(
                    hostFragment,
                    event.shortcut.campaignId,
                    uiItem.audienceId.orEmpty(),
                    "REGULAR",
                    event.shortcut.status.name
                )
            }

            is EmailReportEvent.ParentCampaignSlat -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ParentCampaignNameTapped(event.shortcut.webId))
                // A parent campaign's report is always opened with the status fixed to "SENT",
                // whatever status its shortcut carries.
                navigator.goToRegularReportDetail(
                    hostFragment,
                    event.shortcut.campaignId,
                    uiItem.audienceId.orEmpty(),
                    "REGULAR",
                    "SENT"
                )
            }

            EmailReportEvent.ReplicateShortcut -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ShortcutReplicateButtonTapped(uiItem.campaignWebId))
                // Starts replication only; the outcome returns through replicateEmailState, which
                // the effect in Screen turns into snackbars and navigation to the new campaign.
                viewModel.replicateEmail()
            }

            EmailReportEvent.BouncedSlat -> {
                navController.goToBouncedScreen(
                    uiItem.campaignId, uiItem.titleOrSubject(context)
                )
            }

            EmailReportEvent.ClicksChart -> {
                navController.goToClicksScreen(
                    uiItem.campaignId, uiItem.titleOrSubject(context)
                )
            }

            // The ecommerce detail is built from the revenue and orders already held by uiItem,
            // with type and status passed as their enum names.
            EmailReportEvent.EcommStatsBox -> {
                navigator.goToReportDetailEcomm(
                    fromFragment = hostFragment,
                    title = uiItem.titleOrSubject(context),
                    campaignId = uiItem.campaignId,
                    revenue = uiItem.revenue,
                    orders = uiItem.orders,
                    type = uiItem.type.name,
                    status = uiItem.status.name
                )
            }

            EmailReportEvent.OpensChart -> {
                navController.goToOpensScreen(
                    uiItem.campaignId, uiItem.titleOrSubject(context)
                )
            }

            EmailReportEvent.RecipientSlat -> {
                navController.goToRecipientsScreen(
                    uiItem.campaignId, uiItem.titleOrSubject(context)
                )
            }

            EmailReportEvent.StopSendingButton -> {
                // Screen draws the outcome from uiState.cancellationResponse as snackbars and as
                // the isLoading flag of the loaded layout.
                viewModel.cancelSend()
            }

            EmailReportEvent.UnsubscribesSlat -> {
                navController.goToUnsubsScreen(
                    uiItem.campaignId, uiItem.titleOrSubject(context)
                )
            }

            EmailReportEvent.UrlQrCodeButton -> {
                // A null campaign url is passed on as an empty string, and the QR code is tagged
                // as an email-campaign code opened from the action sheet.
                navigator.goToQrCodeForUrl(hostFragment, uiItem.titleOrSubject(context), uiItem.url.orEmpty(), BaseGeneratedAnalytics.QrCodeType.EMAIL_CAMPAIGN, BaseGeneratedAnalytics.QrCodeSource.ACTION_SHEET)
            }

            EmailReportEvent.PullToRefresh -> {
                viewModel.refresh()
            }

            EmailReportEvent.CaptureRequested -> {
                // Does nothing when no controller was given, which is the case while the report is
                // still loading.
                captureController?.capture()
            }

            is EmailReportEvent.PdfReportRequested -> {
                // Shares the bitmap from the event as a PDF named after the report title, and
                // passes a lambda that logs a PDF share of a regular email report.
                PdfUtils.shareBitmapAsPdf(event.bitmap, uiItem.title, hostFragment, context) {
                    Analytics.shareReportTapped(
                        BaseGeneratedAnalytics.ReportType.REGULAR_EMAIL,
                        BaseGeneratedAnalytics.ShareMethod.PDF
                    )
                }
            }

            is EmailReportEvent.AppleMppOpensToggled -> {
                // Passes the requested exclude flag on to the view model; the new excludeMppOpens
                // value comes back to both layouts through uiState.
                viewModel.toggleAppleMppOpens(event.exclude)
            }
        }
    }
}
