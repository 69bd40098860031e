/*
 * Handles a skipped challenge. It posts the abandoned-challenge metric at once on the caller's
 * thread. A lifecycle-scoped coroutine then reads the federation next-step data, emits a canceled
 * sign-in result and finishes the activity.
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

/**
 * Invoked when the challenge is skipped.
 *
 * Posts `ACCOUNT_ACCESS.OTP_CHALLENGE_ABANDONED` with reason `"challengeSkipped"`, emits a
 * canceled sign-in result and finishes the activity.
 */
internal class ChallengeSkippedHandler(
    private val activity: PartnerSignInActivity
) {
    operator fun invoke(challengeId: String) {
        // Unlike the failed handler, this metric is sent before the coroutine is launched. It goes
        // out even if the coroutine never runs.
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
            reason = "challengeSkipped",
            federationServiceAPIVersion = activity.federationServiceAPIVersion
        )

        // The rest runs later, bound to the activity's lifecycle. invoke returns before the event
        // is emitted.
        activity.lifecycleScope.launch {
            // A null value falls back to OptionRoute.IdentityProvider with null options in the
            // result below.
            val nextStepData = activity.viewModel.getFederationNextStepData()

            // The Completed event carries a Canceled result; the return value of tryEmit is
            // ignored.
            activity.identityClient.internalEvents.tryEmit(
                InternalEvent.IdentityProviderSignIn.Completed(
                    IdentityProviderSignInUpResult.Canceled(
                        nextStepData?.optionRoute ?: OptionRoute.IdentityProvider,
                        nextStepData?.options
                    )
                )
            )
            // Closing the activity only after the emit keeps the ordering the same as in the
            // failed and abort paths.
            activity.finish()
        }
    }
}
