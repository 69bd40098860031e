/*
 * Builds an NNL-backed transaction for each FIDO operation: authentication, registration,
 * deregistration and local deregistration. Every transaction it creates shares the same
 * identityClient. Only authentication also receives the clientId, optionId and
 * useClientCredentials values held by this service, plus a policy name taken from the input.
 * Registration and deregistration get just the client and their input, and local deregistration
 * gets only the client.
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

internal class IntuitNNLSIOFidoService(
    private val identityClient: IdentityClient,
    private val clientId: String,
    private val optionId: String?,
    private val useClientCredentials: Boolean,
) : FidoService<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> {

    override suspend fun createAuthTransaction(input: IntuitFidoAuthInput): FidoServiceRegAuthTransaction =
        IntuitNNLSIOFidoServiceAuthTransaction(
            identityClient = identityClient,
            clientId = clientId,
            input = input,
            optionId = optionId,
            policyName = input.authenticatorType.nnlPolicy,
            useClientCredentials = useClientCredentials
        )

    override suspend fun createRegTransaction(input: IntuitFidoRegInput): FidoServiceRegAuthTransaction =
        IntuitNNLFidoServiceRegTransaction(identityClient = identityClient, input = input)

    override suspend fun createDeregTransaction(input: IntuitFidoDeregInput): FidoServiceDeregTransaction =
        IntuitNNLFidoServiceDeregTransaction(identityClient = identityClient, input = input)

    /**
     * The return type allows null, but this implementation always returns a new transaction.
     */
    override suspend fun createLocalDeregTransaction(): FidoServiceLocalDeregTransaction? {
        return IntuitNNLFidoServiceLocalDeregTransaction(identityClient = identityClient)
    }
}
