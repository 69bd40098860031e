/*
 * Serializable request body carrying only a credential protocol family.
 */
package com.intuit.identity.feature.fido.http

import kotlinx.serialization.Serializable

@Serializable
internal data class ListFidoCredentialsRequest(
    val protocolFamily: FidoCredentialProtocolFamily,
)
