/*
 * Adapts the NNL engine to a server-driven deregistration, called in order init, complete,
 * finalize. init starts a DELETE_REG operation and wraps its output as an init message.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.fido.EngineFinalizeUnit
import com.intuit.identity.fido.EngineInitMessage
import com.intuit.identity.fido.FidoEngineDeregTransaction
import com.intuit.identity.fido.FidoEngineResponse
import com.dorrotro.android.client.appsdk.AppSDK2

internal class NNLFidoEngineDeregTransaction(val engine: NNLFidoEngine) : FidoEngineDeregTransaction {
    override suspend fun init(): FidoEngineResponse<EngineInitMessage> =
        NNLFidoEngine.FidoEngineResponse(engine.initOperation(AppSDK2.Operation.DELETE_REG), ::EngineInitMessage)

    /**
     * complete feeds the server's reply to engine.process; the processed payload is discarded and
     * mapped to EngineFinalizeUnit.
     */
    override suspend fun complete(message: String): FidoEngineResponse<EngineFinalizeUnit> =
        NNLFidoEngine.FidoEngineResponse(engine.process(message)) { EngineFinalizeUnit }

    override suspend fun finalize() = engine.finalize()
}
