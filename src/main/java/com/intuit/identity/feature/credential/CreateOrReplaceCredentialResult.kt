package com.intuit.identity.feature.credential

/**
 * The result of creating or replacing a credential.
 */
sealed class CreateOrReplaceCredentialResult {
    /**
     * A singleton with no data; match it with `is` or `==`.
     */
    object Success: CreateOrReplaceCredentialResult()
    data class Failure(val exception: Exception): CreateOrReplaceCredentialResult()
}
