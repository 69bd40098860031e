/*
 * Connects a domain verification view model to a Compose screen and turns user events into view
 * model calls, in-app navigation or an external browser page, logging analytics along the way.
 * Screen collects the view model's UI state and passes it to ScreenContent, and every event the
 * content emits comes back through eventHandler. The tracking helpers map a domain's status to an
 * analytics event and log nothing for statuses they do not map. goToMobileWebDomains launches an
 * implicit intent, or shows a snackbar and logs an error when no intent is available.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.domainverification.DomainVerificationViewModel
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator
import timber.log.Timber

/**
 * The host fragment is the navigation anchor for the feature navigator and the route to the
 * activity's back dispatcher, and the account supplies the email and datacenter used by the event
 * handlers.
 */
class DomainVerificationMediator(
    val viewModel: DomainVerificationViewModel,
    val hostFragment: Fragment,
    val featureNavigator: FeatureNavigator,
    val account: MCMAccount,
    val mcmAnalytics: McmAnalytics,
) : ScreenMediator {
    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        // Collecting the flow as state makes each new uiState value recompose the screen.
        val state by viewModel.uiState.collectAsState()
        // The context is read here, inside composition, because eventHandler runs later in a plain
        // callback where LocalContext cannot be read.
        val context = LocalContext.current
        ScreenContent(
            state,
            showSnackbar = {
                scaffoldState.showSnackbar(stringResource(it))
            },
            onUpPress = {
                hostFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            },
            mcmAnalytics,
        ) {
            this.eventHandler(viewModel, it, context, scaffoldState)
        }
    }

    fun goToMobileWebDomains(
        context: Context,
        accountDomainUrl: String,
        scaffoldState: FeatureScaffoldState
    ) {
        // A null intent means nothing could handle the link; that case falls through to the
        // snackbar branch below.
        val navigationIntent = ImplicitIntentHelper.navigateToMobileWeb(context, accountDomainUrl)
        navigationIntent?.let {
            context.startActivity(it)
        } ?: run {
            scaffoldState.showSnackbar(
                context.getString(R.string.domains_navigate_title),
                duration = SnackbarDuration.Short
            )
            // The snackbar tells the user and this log records the failure, since no screen change
            // happens.
            Timber.e("Unable to handle Manage Verifying domain click ")
        }
    }

    fun eventHandler(
        viewModel: DomainVerificationViewModel,
        event: DomainVerificationEvent,
        context: Context,
        scaffoldState: FeatureScaffoldState
    ) {
        when (event) {
            is DomainVerificationEvent.RemoveDomain -> {
                // Analytics gets the whole Domain for its status and free-provider flag, while the
                // view model only receives the inner domain value.
                trackRemoveDomainEvent(event.domain)
                viewModel.removeDomain(event.domain.domain)
            }

            is DomainVerificationEvent.EnterCode -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.DomainsEnterVerificationCodeTapped)
                featureNavigator.goToDomainVerificationCodeEntry(
                    hostFragment,
                    event.domain
                )
            }

            is DomainVerificationEvent.ResendEmail -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.DomainsResendEmailTapped)
                val userEmail = account.email()
                viewModel.resendVerificationEmail(userEmail)
                // Resending the email is followed by opening code entry for the same domain, then
                // a refresh so the list reflects the resend.
                featureNavigator.goToDomainVerificationCodeEntry(hostFragment, event.domain)
                viewModel.refresh()
            }

            is DomainVerificationEvent.VerifyDomainEmail -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.EmailDomainsAddVerifyTapped)
                featureNavigator.goToDomainVerificationEmail(hostFragment)
                viewModel.refresh()
            }

            is DomainVerificationEvent.StartRestartAuthentication -> {
                // Only AUTHENTICATED and VERIFIED statuses produce an analytics event here.
                trackStartRestartEvent(event.status)
                goToMobileWebDomains(
                    context = context,
                    accountDomainUrl =
                    String.format("https://%s.admin.meltetec.com/domains/", account.datacenter()),
                    scaffoldState = scaffoldState
                )
            }

            is DomainVerificationEvent.DisableAuthentication -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.DomainsDisableAuthTapped)
                goToMobileWebDomains(
                    context = context,
                    accountDomainUrl =
                    String.format("https://%s.admin.meltetec.com/domains/", account.datacenter()),
                    scaffoldState = scaffoldState
                )
            }

            is DomainVerificationEvent.Refresh -> {
                viewModel.refresh()
            }

            is DomainVerificationEvent.CancelBottomSheet -> {
                // Closing the bottom sheet only logs analytics and leaves the view model
                // untouched.
                trackCancelBottomSheetEvent(event.domain.status)
            }
        }
    }

    /**
     * Maps a status to a cancel event, and statuses outside the list return early, so nothing is
     * logged for them.
     */
    fun trackCancelBottomSheetEvent(status: DomainStatus) {
        val mcmEcsEvent = when (status) {
            DomainStatus.AUTHENTICATED -> McmEcsEvent.AuthDoneCancelTapped
            DomainStatus.AUTHENTICATION_IN_PROGRESS -> McmEcsEvent.DomainsCancelTapped
            DomainStatus.VERIFIED -> McmEcsEvent.AuthenticationCancelTapped
            // Both AUTHENTICATION_ERROR and VERIFICATION_IN_PROGRESS log the same verification
            // cancel event.
            DomainStatus.AUTHENTICATION_ERROR, DomainStatus.VERIFICATION_IN_PROGRESS -> McmEcsEvent.VerificationCancelTapped
            else -> return
        }
        mcmAnalytics.logDynamicEvent(mcmEcsEvent)
    }

    fun trackStartRestartEvent(status: DomainStatus) {
        val mcmEcsEvent = when (status) {
            DomainStatus.AUTHENTICATED -> McmEcsEvent.DomainsRestartAuthTapped
            DomainStatus.VERIFIED -> McmEcsEvent.DomainsStartAuthTapped
            else -> return
        }
        mcmAnalytics.logDynamicEvent(mcmEcsEvent)
    }

    fun trackRemoveDomainEvent(domain: Domain) {
        // Branches are checked in order, so the free-provider flag outranks status: a
        // free-provider domain that is AUTHENTICATED logs PublicDomainsRemoveDomainTapped, not
        // AuthDoneRemoveDomainTapped.
        val mcmEcsEvent = when {
            domain.isFreeEmailProvider -> McmEcsEvent.PublicDomainsRemoveDomainTapped
            domain.status == DomainStatus.AUTHENTICATED -> McmEcsEvent.AuthDoneRemoveDomainTapped
            domain.status == DomainStatus.VERIFIED -> McmEcsEvent.AuthenticationRemoveDomainTapped
            domain.status == DomainStatus.VERIFICATION_IN_PROGRESS -> McmEcsEvent.VerificationRemoveDomainTapped
            domain.status == DomainStatus.AUTHENTICATION_IN_PROGRESS -> McmEcsEvent.DomainsRemoveDomainTapped
            else -> return
        }
        mcmAnalytics.logDynamicEvent(mcmEcsEvent)
    }

    companion object
}
