/*
 * Models a signed-in session: the bound identity, an access token, a refresh token that may be
 * null, and principal accounts.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * principalAccounts is internal, so code outside this module cannot read it.
 */
@Serializable
@SerialName("Identity_NativeSignInOAuth2Session")
data class SignInOAuth2Session(
    val digitalIdentity: SignInOAuth2SessionBoundDigitalIdentity,
    val accessToken: SignInOAuth2AccessToken,
    val refreshToken: SignInOAuth2RefreshToken?,
    internal val principalAccounts: List<SignInOAuth2SessionPrincipalAccount>,
)
