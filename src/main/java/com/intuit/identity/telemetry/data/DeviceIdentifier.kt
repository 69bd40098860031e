package com.intuit.identity.telemetry.data

/**
 * An identifier of this device, sent as the device id of sign-in requests.
 */
interface DeviceIdentifier {
    suspend fun get(): String
}
