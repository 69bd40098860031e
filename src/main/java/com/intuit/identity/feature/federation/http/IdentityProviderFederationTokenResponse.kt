/*
 * Holds a decoded token reply, mapping snake_case JSON keys onto nullable FederationTokenResponse
 * properties, plus the next_step enum.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentityProviderFederationTokenResponse (
    @SerialName("id_token")
    override val idToken: String?,
    @SerialName("access_token")
    override val accessToken: String?,
    @SerialName("token_type")
    override val tokenType: String?,
    @SerialName("expires_in")
    override val expiresIn: Int?,
    @SerialName("refresh_token")
    override val refreshToken: String?,
    @SerialName("x_refresh_token_expires_in")
    override val refreshTokenExpiresIn: Int?,
    @SerialName("next_step")
    val successCode: NextStep,
) : FederationTokenResponse {

    /**
     * Because successCode has no default, decoding fails when next_step is missing or holds any
     * name other than NONE or STEP_UP.
     */
    enum class NextStep {
        NONE,
        STEP_UP,
    }
}
