package com.intuit.identity.fido

/** The engine's side of a registration or authentication: init, finish with the server's request, complete with its answer. */
interface FidoEngineRegAuthTransaction {
    suspend fun init(): FidoEngineResponse<EngineInitMessage>
    suspend fun finish(message: String): FidoEngineResponse<EngineFinishMessage>
    suspend fun complete(message: String): FidoEngineResponse<EngineFinalizeUnit>
    suspend fun finalize()
}

/** The engine's side of a deregistration on the server. */
interface FidoEngineDeregTransaction {
    suspend fun init(): FidoEngineResponse<EngineInitMessage>
    suspend fun complete(message: String): FidoEngineResponse<EngineFinalizeUnit>
    suspend fun finalize()
}

/** Removes the engine's registrations on this device. */
interface FidoEngineLocalDeregTransaction {
    suspend fun dereg()
    suspend fun finalize()
}

/** The service's side of a registration or authentication. */
interface FidoServiceRegAuthTransaction {
    suspend fun init(message: String): ServiceInitMessage
    suspend fun finish(message: String): ServiceFinishMessage
}

/** The service's side of a deregistration. */
interface FidoServiceDeregTransaction {
    suspend fun init(message: String): ServiceInitMessage
}

/** Removes what the service keeps of the registrations on this device. */
interface FidoServiceLocalDeregTransaction {
    suspend fun dereg()
}

/** Creates the service's transactions for each operation. */
interface FidoService<in TAuthInput, in TRegInput, in TDeregInput> {
    suspend fun createAuthTransaction(input: TAuthInput): FidoServiceRegAuthTransaction
    suspend fun createRegTransaction(input: TRegInput): FidoServiceRegAuthTransaction
    suspend fun createDeregTransaction(input: TDeregInput): FidoServiceDeregTransaction
    suspend fun createLocalDeregTransaction(): FidoServiceLocalDeregTransaction?
}

/** Told when the authenticator's prompt is shown and dismissed. */
interface FidoPromptCallbacks {
    fun onPromptShown()
    fun onPromptDismissed()
}

/** The result of a complete step, which carries no message. */
object EngineFinalizeUnit : FidoResponseMessage

/** The FIDO protocol an engine speaks. */
enum class ProtocolType {
    UAF,
    Passkeys
}

/** An error of the FIDO engine. */
class FidoException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The user or the service canceled the FIDO operation. */
class FidoCanceledException(cause: Throwable? = null) : Exception(cause)
