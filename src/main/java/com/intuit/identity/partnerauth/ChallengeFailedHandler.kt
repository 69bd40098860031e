/*
 * Handles a failed challenge. A coroutine on the activity's lifecycle scope reads the federation
 * next-step data, posts the abandoned-challenge metric, emits a canceled sign-in result and then
 * finishes the activity, in that order.
 */
package com.intuit.identity.partnerauth

import androidx.lifecycle.lifecycleScope
import com.intuit.identity.IdentityProviderSignInUpResult
import com.intuit.identity.InternalEvent
import com.intuit.identity.OptionRoute
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import kotlin.Unit
import kotlinx.coroutines.launch

/**
 * Invoked when the challenge fails.
 *
 * Posts `ACCOUNT_ACCESS.OTP_CHALLENGE_ABANDONED` with reason `"challengeFailed"`, emits a
 * canceled sign-in result and finishes the activity.
 */
internal class ChallengeFailedHandler(
    private val activity: PartnerSignInActivity
) {
    operator fun invoke(unit: Unit) {
        // invoke returns at once, and everything below runs later in this coroutine, which is tied
        // to the activity's lifecycle.
        activity.lifecycleScope.launch {
            // If this is null, the canceled result below uses OptionRoute.IdentityProvider and
            // null options.
            val nextStepData = activity.viewModel.getFederationNextStepData()

            // The skipped handler posts the same event name, so only the reason "challengeFailed"
            // tells the two cases apart.
            MetricsIdentityProvider.broadcastEvent(
                MetricsEventName.ACCOUNT_ACCESS,
                MetricsEventName.OTP_CHALLENGE_ABANDONED,
                activity.viewModel.identityProvider,
                offeringId = activity.identityClient.configuration.assetAlias.value,
                intuitBaggage = activity.identityClient.intuitBaggage,
                linkDisclosureBehavior = activity.viewModel.linkDisclosureBehavior,
                intuitFeatureName = activity.viewModel.intentFeatureName.text,
                signInFlow = activity.viewModel.signInFlow,
                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                eventContextProvider = activity.viewModel.eventProvider,
                expType = activity.viewModel.expType,
                reason = "challengeFailed",
                federationServiceAPIVersion = activity.federationServiceAPIVersion
            )

            // tryEmit's return value is ignored, so nothing here checks whether the event was
            // delivered.
            activity.identityClient.internalEvents.tryEmit(
                InternalEvent.IdentityProviderSignIn.Completed(
                    IdentityProviderSignInUpResult.Canceled(
                        nextStepData?.optionRoute ?: OptionRoute.IdentityProvider,
                        nextStepData?.options
                    )
                )
            )
            // Finishing comes last, so the activity stays open until the event has been emitted.
            activity.finish()
        }
    }
}
