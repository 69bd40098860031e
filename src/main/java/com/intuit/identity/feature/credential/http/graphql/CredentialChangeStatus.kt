/*
 * Marks a credential change as new or replacing, serialized by its SerialName strings rather than
 * the constant names.
 */
package com.intuit.identity.feature.credential.http.graphql

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CredentialChangeStatus {
    @SerialName("NEW_CREDENTIAL") NewCredential,
    @SerialName("REPLACED_CREDENTIAL") ReplacedCredential,
}
