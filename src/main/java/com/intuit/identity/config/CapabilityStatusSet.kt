/*
 * Holds a serializable availability status for each of three verification channels, text message,
 * voice call and email; a channel missing from decoded input defaults to Available.
 */
package com.intuit.identity.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapabilityStatusSet(
    val phoneVerificationViaTextMessage: AvailabilityStatus = AvailabilityStatus.Available,
    val phoneVerificationViaVoiceCall: AvailabilityStatus = AvailabilityStatus.Available,
    val emailVerification: AvailabilityStatus = AvailabilityStatus.Available,
) {
    @Serializable
    enum class AvailabilityStatus {
        /**
         * The encoded form uses these lowercase names, not the Kotlin constant names.
         */
        @SerialName("available")
        Available,
        @SerialName("degraded")
        Degraded,
        @SerialName("unavailable")
        Unavailable,
    }
}
