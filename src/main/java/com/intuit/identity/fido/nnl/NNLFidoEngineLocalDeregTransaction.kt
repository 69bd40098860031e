/*
 * Clears the engine's local registrations with no init or complete exchange; finalize then
 * delegates to the same engine.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.fido.FidoEngineLocalDeregTransaction

internal class NNLFidoEngineLocalDeregTransaction(val engine: NNLFidoEngine) :
    FidoEngineLocalDeregTransaction {

    override suspend fun dereg() {
        engine.clearLocalRegistrations()
    }

    override suspend fun finalize() {
        engine.finalize()
    }
}
