package com.intuit.identity.feature.fido.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of FIDO credential listed: device-bound UAF registrations or passkeys. */
@Serializable
enum class FidoCredentialProtocolFamily {
    @SerialName("uaf") UAF,
    @SerialName("passkey") PASSKEY
}
