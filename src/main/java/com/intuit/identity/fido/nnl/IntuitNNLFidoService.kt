/*
 * Creates a fresh transaction object for each FIDO flow from the constructor arguments.
 * Authentication gets the client ID plus its input. Registration and deregistration get only their
 * input. Local deregistration gets just the identity client.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.IdentityClient
import com.intuit.identity.fido.FidoService
import com.intuit.identity.fido.FidoServiceDeregTransaction
import com.intuit.identity.fido.FidoServiceLocalDeregTransaction
import com.intuit.identity.fido.FidoServiceRegAuthTransaction
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput

/**
 * Keeps no state beyond the identity client and client ID, so its methods can be called in any
 * order and as often as needed.
 */
internal class IntuitNNLFidoService(
    private val identityClient: IdentityClient,
    private val clientId: String
) : FidoService<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> {
    /**
     * Only authentication receives clientId, which createIntuitNNLFidoClient takes from the OAuth
     * client.
     */
    override suspend fun createAuthTransaction(input: IntuitFidoAuthInput): FidoServiceRegAuthTransaction {
        return IntuitNNLFidoServiceAuthTransaction(
            identityClient, clientId, input
        )
    }

    override suspend fun createRegTransaction(input: IntuitFidoRegInput): FidoServiceRegAuthTransaction {
        return IntuitNNLFidoServiceRegTransaction(
            identityClient, input
        )
    }

    override suspend fun createDeregTransaction(input: IntuitFidoDeregInput): FidoServiceDeregTransaction {
        return IntuitNNLFidoServiceDeregTransaction(
            identityClient, input
        )
    }

    /**
     * Takes no input, unlike the other three flows.
     */
    override suspend fun createLocalDeregTransaction(): FidoServiceLocalDeregTransaction {
        return IntuitNNLFidoServiceLocalDeregTransaction(identityClient)
    }
}
