package com.intuit.identity.partnerauth

import com.intuit.identity.IdentityProviderSignInUpResult
import com.intuit.identity.InternalEvent
import com.intuit.identity.OptionRoute

/**
 * Fetches the latest federation next-step data from the view model, emits a
 * [InternalEvent.IdentityProviderSignIn.Completed] with
 * [IdentityProviderSignInUpResult.Canceled], then finishes the activity.
 */
internal class ChallengeAbortCancellation(
    private val activity: PartnerSignInActivity
) {
    /**
     * Must run in a coroutine because fetching the next-step data suspends. Null data falls back
     * to OptionRoute.IdentityProvider with null options.
     */
    suspend fun run() {
        val nextStepData = activity.viewModel.getFederationNextStepData()
        activity.identityClient.internalEvents.tryEmit(
            InternalEvent.IdentityProviderSignIn.Completed(
                IdentityProviderSignInUpResult.Canceled(
                    nextStepData?.optionRoute ?: OptionRoute.IdentityProvider,
                    nextStepData?.options
                )
            )
        )
        activity.finish()
    }
}
