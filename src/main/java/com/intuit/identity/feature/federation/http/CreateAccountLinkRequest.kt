/*
 * Serializable request body with a required federation token and an optional intent naming a
 * feature; both names are written as snake_case keys.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateAccountLinkRequest(
    @SerialName("federation_token")
    val federationToken: String,
    val intent: Intent? = null,
) {
    @Serializable
    data class Intent(
        @SerialName("feature_name")
        val featureName: String,
    )
}
