package com.intuit.identity.telemetry.data

/**
 * An identifier of this app install, sent with metrics and requests (intuit_visitorid).
 */
interface UniqueIdentifier {
    suspend fun get(): String
}
