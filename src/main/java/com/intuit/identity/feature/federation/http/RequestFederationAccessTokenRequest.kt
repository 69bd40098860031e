/*
 * Defines the JSON request body for a federation access token: the partner ID token sent as
 * "id_token", a nested "sign_in_input" object holding "client_capability_set", and an optional
 * intent.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestFederationAccessTokenRequest(
    @SerialName("id_token")
    val partnerIdToken: String,
    @SerialName("sign_in_input")
    val signInInput: SignInInput,
    val intent: Intent? = null
) {
    @Serializable
    data class SignInInput(
        @SerialName("client_capability_set")
        val clientapabilitySet: String,
    )
}
