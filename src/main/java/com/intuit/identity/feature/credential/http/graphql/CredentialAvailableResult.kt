/*
 * Holds the outcome of a credential-availability check as one success case or two error cases.
 * Polymorphic serialization picks the subtype by its SerialName discriminator.
 */
package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface CredentialAvailableResult {
    /**
     * Only this case carries the availability flag; both error cases carry just a message.
     */
    @Serializable
    @SerialName("Identity_CredentialAvailableSuccess")
    data class Success(val available: Boolean) : CredentialAvailableResult

    @Serializable
    @SerialName("Identity_CredentialUnauthorizedError")
    data class UnauthorizedError(val message: String) : CredentialAvailableResult

    @Serializable
    @SerialName("Identity_CredentialInvalidInputError")
    data class InvalidInputError(val message: String) : CredentialAvailableResult
}
