/*
 * Models the outcome of a create-or-replace password credential GraphQL call as sealed
 * kotlinx.serialization classes, where polymorphic decoding matches each subtype's SerialName
 * against the class discriminator to pick the success case or one of four error cases.
 */
package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CreateOrReplacePasswordCredentialPayload {
    @Serializable
    @SerialName("Identity_CreateOrReplacePasswordCredentialSuccess")
    data class Success(val status: CredentialChangeStatus) : CreateOrReplacePasswordCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialInvalidInputError")
    data class InvalidInputError(val message: String) : CreateOrReplacePasswordCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialUnauthorizedError")
    data class UnauthorizedError(val message: String) : CreateOrReplacePasswordCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialPasswordAlreadyUsedError")
    data class PreviouslyUsedPassword(val message: String) : CreateOrReplacePasswordCredentialPayload

    @Serializable
    @SerialName("Identity_DigitalIdentityLockedOutError")
    data class DigitalIdentityLockedOutError(val message: String) : CreateOrReplacePasswordCredentialPayload
}
