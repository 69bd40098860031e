/*
 * Builds a new collision metrics broadcaster each time it is invoked, using the fragment client's
 * metric event broadcaster and always the sign-up initiating context. The collision flow to report
 * is chosen from the sign-in check on the entered username.
 */
package com.intuit.spc.authorization.ui.signup

import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.internal.signinup.creditkarma.BroadcastCreditKarmaCollisionMetrics
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaCollisionFragment
import com.intuit.identity.internal.signinup.signup.CanSignInResponse
import com.intuit.identity.network.AuthChallenge

/**
 * Builds a metrics object for a [CreditKarmaCollisionFragment] instance
 */
internal class CreditKarmaCollisionMetricsLambda(
    private val fragment: SignUpFragment,
    private val isUsernameAvailable: CanSignInResponse,
) : () -> BroadcastCreditKarmaCollisionMetrics {
    override fun invoke(): BroadcastCreditKarmaCollisionMetrics =
        BroadcastCreditKarmaCollisionMetrics(
            fragment.identityClient.metricEventBroadcaster,
            isUsernameAvailable.run {
                // Only a challenge-required response is inspected; any other response counts as
                // SSO with branding consent.
                when (signInResponse) {
                    is AuthResult.ChallengeRequired -> {
                        val challengeOptions = signInResponse.challengeOptions
                        // Checks run in order, so a list holding both a branding-consent challenge
                        // and a federated SSO challenge reports BrandingConsent, and a list with
                        // neither reports SSO without branding consent.
                        when {
                            challengeOptions.any { it.type == AuthChallenge.INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER } ->
                                BroadcastCreditKarmaCollisionMetrics.CollisionFlow.BrandingConsent
                            challengeOptions.any { it.type == AuthChallenge.FEDERATED_SSO } ->
                                BroadcastCreditKarmaCollisionMetrics.CollisionFlow.SsoWithBrandingConsent
                            else ->
                                BroadcastCreditKarmaCollisionMetrics.CollisionFlow.SsoWithoutBrandingConsent
                        }
                    }
                    else -> BroadcastCreditKarmaCollisionMetrics.CollisionFlow.SsoWithBrandingConsent
                }
            },
            CreditKarmaCollisionFragment.InitiatingMetricsContext.SignUp
        )
}
