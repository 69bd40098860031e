/*
 * Declares a suspending write that runs a caller block on MutableFidoData.
 */
package com.intuit.identity.fido.storage

interface FidoStorage {

    suspend fun write(block: (MutableFidoData).() -> Unit)

}
