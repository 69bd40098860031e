/*
 * Adapts an NNLFidoEngine to the FidoEngineRegAuthTransaction steps for one AppSDK2 operation.
 * Each step calls the engine and wraps its result in a FidoEngineResponse whose transformer picks
 * the message type; finalize just delegates to the engine.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.fido.EngineFinalizeUnit
import com.intuit.identity.fido.EngineFinishMessage
import com.intuit.identity.fido.EngineInitMessage
import com.intuit.identity.fido.FidoEngineRegAuthTransaction
import com.intuit.identity.fido.FidoEngineResponse
import com.dorrotro.android.client.appsdk.AppSDK2

class NNLFidoEngineRegAuthTransaction(
    val engine: NNLFidoEngine,
    val operation: AppSDK2.Operation
) : FidoEngineRegAuthTransaction {

    override suspend fun init() = NNLFidoEngine.FidoEngineResponse(
        result = engine.initOperation(operation),
        transformer = ::EngineInitMessage
    )

    override suspend fun finish(message: String) = NNLFidoEngine.FidoEngineResponse(
        result = engine.process(message),
        transformer = ::EngineFinishMessage
    )

    /**
     * Runs the same engine.process as finish, but the transformer ignores the result and always
     * yields EngineFinalizeUnit.
     */
    override suspend fun complete(message: String) = NNLFidoEngine.FidoEngineResponse(
        result = engine.process(message),
        transformer = { EngineFinalizeUnit }
    )

    override suspend fun finalize() {
        engine.finalize()
    }
}
