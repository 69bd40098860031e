/*
 * Decodes a federation token response with kotlinx.serialization, mapping snake_case JSON keys
 * onto the FederationTokenResponse token properties, all of which may be null. The next_step and
 * federation_token fields are non-null and tell the client what to do after the exchange.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestFederationAccessTokenResponse(
    @SerialName("id_token") override val idToken: String?,
    @SerialName("access_token") override val accessToken: String?,
    @SerialName("token_type") override val tokenType: String?,
    @SerialName("expires_in") override val expiresIn: Int?,
    @SerialName("refresh_token") override val refreshToken: String?,
    @SerialName("x_refresh_token_expires_in") override val refreshTokenExpiresIn: Int?,
    @SerialName("next_step") val nextStep: NextStep,
    @SerialName("federation_token") val federationToken: String,
) : FederationTokenResponse {
    /**
     * The action must be present, while prefill contact details and linking info may be null.
     */
    @Serializable
    data class NextStep(
        @SerialName("action") val action: Action,
        @SerialName("prefill") val userInfo: UserInfo?,
        @SerialName("linking") val linking: AccountLinkInfo?,
    ) {
        @Serializable
        data class AccountLinkInfo(
            @SerialName("required") val isRequired: Boolean,
        )
        /**
         * Decoded by constant name, so JSON text such as "STEP_UP" must match a constant.
         */
        enum class Action {
            NONE,
            STEP_UP,
            SIGN_IN,
            SIGN_UP
        }

        @Serializable
        data class UserInfo(
            @SerialName("email") val emailAddress: String?,
            @SerialName("phone_number") val phoneNumber: String?,
        )
    }
}
