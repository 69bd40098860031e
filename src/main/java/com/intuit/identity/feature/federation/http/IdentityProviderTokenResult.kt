/*
 * Models the possible results of an identity-provider token request as a sealed hierarchy, so a
 * when over a result can be exhaustive.
 */
package com.intuit.identity.feature.federation.http

sealed class IdentityProviderTokenResult {
    /**
     * Only this case and NothingElseRequired carry a session, and only in these two cases may the
     * next-step data be null.
     */
    data class ContinueAuthentication(
        val authenticationSession: IdentityProviderAuthenticationSession,
        internal val nextStepData: FederationNextStepData? = null,
    ) : IdentityProviderTokenResult()

    data class SignInRequired(
        internal val nextStepData: FederationNextStepData,
    ) : IdentityProviderTokenResult()

    data class SignUpRequired(
        internal val nextStepData: FederationNextStepData,
    ) : IdentityProviderTokenResult()

    data class UserInitiationContextRequired(
        internal val nextStepData: FederationNextStepData,
    ) : IdentityProviderTokenResult()

    /**
     * Has the same fields as ContinueAuthentication, so only the subtype tells the two apart.
     */
    data class NothingElseRequired(
        val authenticationSession: IdentityProviderAuthenticationSession,
        internal val nextStepData: FederationNextStepData? = null,
    ) : IdentityProviderTokenResult()
}
