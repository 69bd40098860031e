/*
 * Describes the digital identity bound to a session: its pseudonym ID, its username, and whether
 * that username was machine generated.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Identity_NativeSignInOAuth2SessionBoundDigitalIdentity")
data class SignInOAuth2SessionBoundDigitalIdentity(
    val pseudonymId: String,
    val username: String,
    val usernameMachineGenerated: Boolean
)
