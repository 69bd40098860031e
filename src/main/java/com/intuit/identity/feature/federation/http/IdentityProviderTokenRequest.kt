/*
 * Serializable request body that sends a partner ID token, a client capability version and an
 * optional intent under snake_case JSON keys.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentityProviderTokenRequest(
    @SerialName("id_token") val partnerIdToken: String,
    @SerialName("client_step_up_capabilities") val clientCapability: ClientCapability,
    @SerialName("intent") val intent: Intent? = null,
) {
    /**
     * Serializes as a nested JSON object with a single version key.
     */
    @Serializable
    data class ClientCapability(@SerialName("version") val clientCapabilitySet: String)
}
