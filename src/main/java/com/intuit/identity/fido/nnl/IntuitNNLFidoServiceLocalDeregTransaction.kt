/*
 * Clears all local FIDO data and the stored sign-in and FIDO prompt date-times in one secure-data
 * transaction, without contacting the server.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoServiceLocalDeregTransaction
import com.intuit.spc.authorization.handshake.internal.security.deleteFidoData
import com.intuit.spc.authorization.handshake.internal.security.deleteSignInAndFidoPromptDateTimes

class IntuitNNLFidoServiceLocalDeregTransaction(private val identityClient: IdentityClient) : FidoServiceLocalDeregTransaction {

    override suspend fun dereg() {
        try {
            identityClient.authorizationClient.secureDataInternal.transactionAsync {
                deleteFidoData()
                deleteSignInAndFidoPromptDateTimes()
            }.await()
        } catch (ex: Exception) {
            Logger.getInstance().log(ex)
        }
    }
}
