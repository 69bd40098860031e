/*
 * Serializable result of finishing FIDO registration: a registration handle plus a message.
 */
package com.intuit.identity.feature.fido

import kotlinx.serialization.Serializable

@Serializable
data class FidoRegFinishResponse(
    val registrationHandle: String,
    val message: String,
)
