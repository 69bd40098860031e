package com.intuit.identity.feature.federation.http

/**
 * Sealed, so an exhaustive when over results must cover every subclass, and adding one breaks such
 * callers.
 */
sealed class IdentityProviderTokenResult {
    data class ContinueAuthentication(
        val authenticationSession: IdentityProviderAuthenticationSession,
        val nextStepData: FederationNextStepData? = null,
    ) : IdentityProviderTokenResult()

    /**
     * Without a session, these outcomes always carry next-step data.
     */
    data class SignInRequired(
        val nextStepData: FederationNextStepData,
    ) : IdentityProviderTokenResult()

    data class SignUpRequired(
        val nextStepData: FederationNextStepData,
    ) : IdentityProviderTokenResult()

    data class UserInitiationContextRequired(
        val nextStepData: FederationNextStepData,
    ) : IdentityProviderTokenResult()

    data class NothingElseRequired(
        val authenticationSession: IdentityProviderAuthenticationSession,
        val nextStepData: FederationNextStepData? = null,
    ) : IdentityProviderTokenResult()
}
