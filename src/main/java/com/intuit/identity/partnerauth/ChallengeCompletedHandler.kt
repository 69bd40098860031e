package com.intuit.identity.partnerauth

import kotlin.Unit

/**
 * Invoked when the challenge is completed.
 *
 * Creates the account link if required, updates the authorization state flow and calls
 * [PartnerSignInViewModel.challengeComplete].
 */
internal class ChallengeCompletedHandler(
    private val activity: PartnerSignInActivity
) {
    /**
     * The Unit argument is unused. The account link is created before the authorization state flow
     * is refreshed.
     */
    operator fun invoke(unit: Unit) {
        activity.viewModel.createAccountLinkIfRequired()
        activity.authorizationClient.updateAuthorizationStateFlow()
        activity.viewModel.challengeComplete()
    }
}
