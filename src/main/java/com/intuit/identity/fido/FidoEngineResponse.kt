package com.intuit.identity.fido

/**
 * Embedded Results for Local (SDK Generated) FIDO2 Transactions.
 */
sealed interface FidoEngineResponse<out T : FidoResponseMessage> {

    /**
     * The FIDO2 Transaction was successful
     *
     * @param message the response message
     */
    data class Success<out T : FidoResponseMessage>(
        val message: T,
        val isPlatformAuthenticator: Boolean // Is this an on-device credential?
    ) : FidoEngineResponse<T>

    /**
     * The FIDO2 Transaction failed
     *
     * @param resultType the result type that represents this failure
     */
    data class Failure(val resultType: FidoResultType, val additionalData: String?) :
        FidoEngineResponse<Nothing>

    /**
     * The FIDO2 Transaction was cancelled by the User
     */
    object Cancel : FidoEngineResponse<Nothing>
}
