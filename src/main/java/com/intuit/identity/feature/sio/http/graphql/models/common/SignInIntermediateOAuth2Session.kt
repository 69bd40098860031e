/*
 * Groups a required access token with an optional refresh token, bound digital identity and
 * principal accounts; the principal accounts list is visible only within its module.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Identity_NativeSignInIntermediateOAuth2Session")
data class SignInIntermediateOAuth2Session(
    val digitalIdentity: SignInOAuth2SessionBoundDigitalIdentity?,
    val accessToken: SignInOAuth2AccessToken,
    val refreshToken: SignInOAuth2RefreshToken?,
    internal val principalAccounts: List<SignInOAuth2SessionPrincipalAccount>?
)
