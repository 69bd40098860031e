package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CreateOrReplacePhoneCredentialPayload {

    @Serializable
    @SerialName("Identity_PhoneCredentialMatchesExistingError")
    internal data class PhoneCredentialMatchesExistingError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload

    /**
     * Only success carries a status; every error case holds just a nullable message.
     */
    @Serializable
    @SerialName("Identity_CreateOrReplacePhoneCredentialSuccess")
    internal data class Success(
        val status: CredentialChangeStatus,
    ) : CreateOrReplacePhoneCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialUnauthorizedError")
    internal data class UnauthorizedError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload

    @Serializable
    @SerialName("Identity_CredentialInvalidInputError")
    internal data class InvalidInputError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload

    @Serializable
    @SerialName("Identity_DigitalIdentityLockedOutError")
    internal data class DigitalIdentityLockedOutError(
        val message: String?,
    ) : CreateOrReplacePhoneCredentialPayload
}
