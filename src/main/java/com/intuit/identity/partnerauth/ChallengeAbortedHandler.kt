/*
 * Handles an aborted OTP challenge in the partner sign-in activity. It first broadcasts an
 * abandonment metrics event built from the activity's view model and identity client. Then, on the
 * activity's lifecycle scope, it publishes a canceled sign-in result and closes the activity.
 * Because it is a (Unit) -> Unit function, it can be passed wherever a callback receiving Unit is
 * expected.
 */
package com.intuit.identity.partnerauth

import androidx.lifecycle.lifecycleScope
import com.intuit.identity.IdentityProviderSignInUpResult
import com.intuit.identity.InternalEvent
import com.intuit.identity.OptionRoute
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import kotlinx.coroutines.launch

internal class ChallengeAbortedHandler(private val activity: PartnerSignInActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The metrics event is sent synchronously, before any coroutine starts, so it goes out
        // even if the lifecycle scope is already cancelled and the launched block never runs.
        MetricsIdentityProvider.broadcastEvent(
            objectEventName = MetricsEventName.ACCOUNT_ACCESS,
            actionEventName = MetricsEventName.OTP_CHALLENGE_ABANDONED,
            identityProvider = activity.viewModel.identityProvider,
            offeringId = activity.identityClient.configuration.assetAlias.value,
            intuitBaggage = activity.identityClient.intuitBaggage,
            linkDisclosureBehavior = activity.viewModel.linkDisclosureBehavior,
            intuitFeatureName = activity.viewModel.intentFeatureName.text,
            signInFlow = activity.viewModel.signInFlow,
            screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
            eventProvider = activity.viewModel.eventProvider,
            expType = activity.viewModel.expType,
            abandonedDescription = "challengeFlowAborted",
            federationServiceAPIVersion = activity.federationServiceAPIVersion
        )
        // The block runs on the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before it completes.
        activity.lifecycleScope.launch {
            // Null next-step data falls back to OptionRoute.IdentityProvider with null options.
            val nextStepData = activity.viewModel.getFederationNextStepData()
            // The Canceled result carries the next step's option route and options to whoever
            // collects internalEvents.
            activity.identityClient.internalEvents.tryEmit(
                InternalEvent.IdentityProviderSignIn.Completed(
                    IdentityProviderSignInUpResult.Canceled(nextStepData?.optionRoute ?: OptionRoute.IdentityProvider, nextStepData?.options)
                )
            )
            // Finishing comes after the emission, so the canceled result is published before the
            // activity closes.
            activity.finish()
        }
    }
}
