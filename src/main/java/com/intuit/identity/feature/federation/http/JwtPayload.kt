/*
 * Serializable JWT claims: sub maps to userIdPseudonym, and preferred_username to username, which
 * defaults to null.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtPayload(@SerialName("sub") val userIdPseudonym: String?,
                      @SerialName("preferred_username") val username: String? = null)
