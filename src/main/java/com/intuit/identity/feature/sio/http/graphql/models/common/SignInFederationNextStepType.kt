/*
 * Kinds of next step in federated sign-in; serialization uses the SerialName strings, so renaming
 * a constant leaves the wire format unchanged.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SignInFederationNextStepType {
    @SerialName("INTUIT_ONLY")
    Intuit,
    @SerialName("IDENTITY_PROVIDER_ONLY")
    IdentityProviderOnly,
    @SerialName("INTUIT_OR_IDENTITY_PROVIDER")
    IntuitOrIdentityProvider
}
