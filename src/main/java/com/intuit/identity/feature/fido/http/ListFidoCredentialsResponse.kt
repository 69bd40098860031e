/*
 * Models a FIDO credential listing decoded by kotlinx.serialization: a protocol family plus
 * registrations, each pairing a device and app with their authenticators.
 */
package com.intuit.identity.feature.fido.http

import kotlinx.serialization.Serializable

@Serializable
data class ListFidoCredentialsResponse(
    val protocolFamily: FidoCredentialProtocolFamily,
    val registrations: List<Registration>
) {

    @Serializable
    data class Registration(
        val device: Device,
        val app: App,
        val authenticators: List<Authenticator>
    )

    /**
     * Only id is required; the other fields fall back to null when absent.
     */
    @Serializable
    data class Device(
        val id: String,
        val info: String? = null,
        val deviceType: String? = null,
        val manufacturer: String? = null,
        val model: String? = null
    )

    @Serializable
    data class App(val name: String? = null)

    /**
     * Fields without defaults (timestamps, handle, status, authCount) must be present, or decoding
     * throws.
     */
    @Serializable
    data class Authenticator(
        val createdTimeStamp: Long,
        val handle: String,
        val status: Int,
        val publicKey: String? = null,
        val aaguid: String? = null,
        val credentialId: String? = null,
        val authenticatorName: String? = null,
        val authCount: Int,
        val lastUsedTimeStamp: Long
    )
}
