/*
 * Represents the result of a username replacement as a closed set of one success case and five
 * error cases, all decoded through kotlinx.serialization polymorphism.
 */
package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed and serializable, each subtype's SerialName is the discriminator
 * value that picks which subtype a decoded object becomes.
 */
@Serializable
sealed interface ReplaceUsernamePayload {
    /**
     * Success is a singleton with no fields.
     */
    @Serializable
    @SerialName("Identity_ReplaceUsernameSuccess")
    object Success : ReplaceUsernamePayload

    /**
     * Each error case carries a message that may be null.
     */
    @Serializable
    @SerialName("Identity_DigitalIdentityLockedOutError")
    data class DigitalIdentityLockedOutError(val message: String?) : ReplaceUsernamePayload

    @Serializable
    @SerialName("Identity_DigitalIdentityUsernameMatchesExistingError")
    data class DigitalIdentityUsernameMatchesExistingError(val message: String?) : ReplaceUsernamePayload

    @Serializable
    @SerialName("Identity_DigitalIdentityUsernameUnavailableError")
    data class DigitalIdentityUsernameUnavailableError(val message: String?) : ReplaceUsernamePayload

    @Serializable
    @SerialName("Identity_CredentialInvalidInputError")
    data class InvalidInputError(val message: String?) : ReplaceUsernamePayload

    @Serializable
    @SerialName("Identity_CredentialUnauthorizedError")
    data class UnauthorizedError(val message: String?) : ReplaceUsernamePayload
}
