package com.intuit.identity.fido

/**
 * The result of a FIDO2 Transaction where relevant parameters are not provided by the Server.
 */
sealed class FidoResult {
    /**
     * The transaction was successful. This is simply status information.
     */
    data class Success(val isPlatformAuthenticator: Boolean?) : FidoResult()

    /**
     * The transaction failed.
     *
     * @param exception the exception meant for the user
     */
    data class Failure(val exception: Exception) : FidoResult()

    /**
     * The user cancelled the transaction.
     */
    object Cancel : FidoResult()
}
