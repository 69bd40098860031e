/*
 * Models the possible results of creating or replacing a phone credential as serializable
 * variants: one success carrying a status, and four errors each carrying a nullable message. When
 * decoding, kotlinx.serialization picks the variant whose SerialName matches the class
 * discriminator.
 */
package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, a when over it must cover all five variants, so adding one
 * forces every such caller to handle it.
 */
@Serializable
sealed interface CreateOrReplacePhoneCredentialPayload {

    @Serializable
    @SerialName("Identity_PhoneCredentialMatchesExistingError")
    data class PhoneCredentialMatchesExistingError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload

    /**
     * Only this variant carries a status rather than a message.
     */
    @Serializable
    @SerialName("Identity_CreateOrReplacePhoneCredentialSuccess")
    data class Success(
        val status: CredentialChangeStatus,
    ) : CreateOrReplacePhoneCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialUnauthorizedError")
    data class UnauthorizedError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialInvalidInputError")
    data class InvalidInputError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload

    @Serializable
    @SerialName("Identity_DigitalIdentityLockedOutError")
    data class DigitalIdentityLockedOutError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload
}
