/*
 * Models the outcome of creating or replacing an email credential as a sealed
 * kotlinx.serialization hierarchy: one success variant holding a CredentialChangeStatus and four
 * error variants holding an optional message. Each SerialName is the polymorphic discriminator
 * value, so decoding selects the subclass from the payload's type name.
 */
package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface CreateOrReplaceEmailCredentialPayload {
    @Serializable
    @SerialName("Identity_CreateOrReplaceEmailCredentialSuccess")
    data class Success(val status: CredentialChangeStatus) : CreateOrReplaceEmailCredentialPayload

    /**
     * The message is nullable, so errors sent with a null message still decode.
     */
    @Serializable
    @SerialName("Identity_EmailCredentialMatchesExistingError")
    data class EmailCredentialMatchesExistingError(val message: String?) : CreateOrReplaceEmailCredentialPayload

    @Serializable
    @SerialName("Identity_DigitalIdentityLockedOutError")
    data class DigitalIdentityLockedOutError(val message: String?) : CreateOrReplaceEmailCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialUnauthorizedError")
    data class UnauthorizedError(val message: String?) : CreateOrReplaceEmailCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialInvalidInputError")
    data class InvalidInputError(val message: String?) : CreateOrReplaceEmailCredentialPayload
}
