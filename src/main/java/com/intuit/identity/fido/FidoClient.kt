/*
 * Runs FIDO authentication, registration and deregistration by passing messages back and forth
 * between an engine transaction and a service transaction. For authentication and registration,
 * the engine's init message goes to the service's init. The service's reply feeds the engine's
 * finish, that result goes to the service's finish, and the service's reply drives the engine's
 * complete. Engine failures are turned into FidoResultException and then mapped to FidoResult,
 * while engine cancels end as FidoResult.Cancel. Each engine transaction is finalized in a finally
 * block once the handshake, the deregistration or the local cleanup is over.
 */
package com.intuit.identity.fido

import com.intuit.identity.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Tag passed to the logger for every error this client logs.
 */
private const val TAG = "FidoClient"

/**
 * The type parameters are declared "in", so a client that accepts broader input types can be used
 * where narrower ones are expected.
 */
class FidoClient<in TAuthInput, in TRegInput, in TDeregInput> (
    val engine: FidoEngine,
    val service: FidoService<TAuthInput, TRegInput, TDeregInput>,
    val logger: Logger
) {
    // Parameters
    // * input = for auth serialization
    // * promptCallbacks = for ui interaction
    // * preferImmediatelyAvailableCredentials = to allow for single step local auth
    suspend fun authenticate(
        input: TAuthInput,
        promptCallbacks: FidoPromptCallbacks? = null,
        preferImmediatelyAvailableCredentials: Boolean = false
    ): FidoResult {
        // generate auth handler
        val engineAuthTransaction = engine.createAuthTransaction(preferImmediatelyAvailableCredentials)
        // The engine transaction is built first and then the service one, and both are handed to
        // the shared handshake, which finalizes the engine side.
        val serviceAuthTransaction = service.createAuthTransaction(input)
        return performInitFinishHandshake(
            engineAuthTransaction,
            serviceAuthTransaction,
            promptCallbacks
        )
    }

    // Parameters
    // * input = for reg serialization
    // * promptCallbacks = for ui interaction
    // * passkeyUserName = for possible passkey creation
    suspend fun register(
        input: TRegInput,
        promptCallbacks: FidoPromptCallbacks? = null,
        passkeyUserName: String,
        passkeyUserDisplayName: String
    ): FidoResult {
        // generate reg handler
        val engineRegTransaction =
            engine.createRegTransaction(passkeyUserName, passkeyUserDisplayName)
        // The passkey names go only to the engine, and the input goes only to the service.
        val serviceRegTransaction = service.createRegTransaction(input)
        return performInitFinishHandshake(
            engineRegTransaction,
            serviceRegTransaction,
            promptCallbacks
        )
    }

    /**
     * Steps through init, finish and complete in a fixed order, because each service reply is the
     * next engine step's message; it returns Success, Cancel or Failure and throws only coroutine
     * cancellation or errors raised during local cleanup.
     */
    suspend fun performInitFinishHandshake(
        engineTransaction: FidoEngineRegAuthTransaction,
        serviceTransaction: FidoServiceRegAuthTransaction,
        promptCallbacks: FidoPromptCallbacks?
    ): FidoResult {
        // The outer finally finalizes the engine transaction on every exit, including early Cancel
        // returns and the rethrown CancellationException.
        try {
            try {
                // init
                val engineInitResponse = when (val engineResponse = engineTransaction.init()) {
                    is FidoEngineResponse.Success -> engineResponse.message
                    is FidoEngineResponse.Failure -> throw FidoResultException(
                        engineResponse.resultType,
                        "Failed with ${engineResponse.resultType}, ${engineResponse.additionalData}"
                    )
                    is FidoEngineResponse.Cancel -> return FidoResult.Cancel
                }

                // If engine init does not succeed, the method returns before any prompt callback
                // runs.
                val serviceInitResponse = serviceTransaction.init(engineInitResponse.value)

                // The shown callback fires only after both init steps succeed, so every shown is
                // paired with the dismissed call in the finally below.
                promptCallbacks?.onPromptShown()

                // finish
                val engineFinishResponse = when (
                    val engineResponse = try {
                        engineTransaction.finish(
                            message = serviceInitResponse.value
                        )
                    } finally {
                        // Dismissal is reported whenever finish ends, whether it succeeds, fails
                        // or is cancelled.
                        promptCallbacks?.onPromptDismissed()
                    }
                ) {
                    is FidoEngineResponse.Success -> {
                        // The whole Success response is kept, not just its message, because the
                        // final result needs its isPlatformAuthenticator flag.
                        engineResponse
                    }
                    is FidoEngineResponse.Failure ->
                        throw FidoResultException(
                            engineResponse.resultType,
                            "Failed with ${engineResponse.resultType}, ${engineResponse.additionalData}"
                        )
                    is FidoEngineResponse.Cancel -> return FidoResult.Cancel
                }

                val serviceFinishResponse = serviceTransaction.finish(engineFinishResponse.message.value)

                // complete
                when (
                    val engineResponse = engineTransaction.complete(
                        message = serviceFinishResponse.value
                    )
                ) {
                    is FidoEngineResponse.Success -> {
                        // The flag comes from the finish response; the complete response is only
                        // checked for success.
                        return FidoResult.Success(engineFinishResponse.isPlatformAuthenticator)
                    }
                    is FidoEngineResponse.Failure ->
                        throw FidoResultException(
                            engineResponse.resultType,
                            "Failed with ${engineResponse.resultType}, ${engineResponse.additionalData}"
                        )
                    is FidoEngineResponse.Cancel -> return FidoResult.Cancel
                }
            } catch (e: FidoCanceledException) {
                // An explicit cancel exception becomes Cancel without being logged.
                return FidoResult.Cancel
            } catch (e: FidoResultException) {
                // Only this exception type is logged; other exceptions fall to the later catches
                // and return unlogged.
                logger.e(TAG, "Failed performInitFinishHandshake", e)
                val fidoResult = e.resultType
                when (fidoResult) {
                    // Cancel result types reported as failures are still returned to callers as
                    // Cancel.
                    FidoResultType.Canceled, FidoResultType.SystemCanceled -> return FidoResult.Cancel
                    // For these result types the local registrations are deleted before the
                    // failure is returned, for example when the engine reports NoMatch.
                    FidoResultType.UserNotEnrolled, FidoResultType.KeyDisappearedPermanently, FidoResultType.NoMatch -> {
                        deleteLocalRegistrations()
                        return FidoResult.Failure(e)
                    }
                    else ->  return FidoResult.Failure(e)
                }
            } catch (e: CancellationException) {
                // Coroutine cancellation is rethrown so it is not swallowed as Failure; this catch
                // must stay before the generic Exception catch.
                throw e
            } catch (e: Exception) {
                // Catches anything else, such as exceptions thrown by the service init or finish
                // calls.
                return FidoResult.Failure(e)
            }
        } finally {
            engineTransaction.finalize()
        }
    }

    /**
     * Deregistration has no finish step and no prompt callbacks: engine init, then service init,
     * then engine complete.
     */
    suspend fun deregister(
        input: TDeregInput
    ): FidoResult {
        // generate dereg handler
        val engineDeregTransaction = engine.createDeregTransaction()
        val serviceDeregTransaction = service.createDeregTransaction(input)
        try {
            try {
                // init
                val engineInitResponse = when (val engineResponse = engineDeregTransaction.init()) {
                    is FidoEngineResponse.Success -> engineResponse.message
                    is FidoEngineResponse.Failure -> throw FidoResultException(
                        engineResponse.resultType,
                        "Failed with ${engineResponse.resultType}, ${engineResponse.additionalData}"
                    )
                    is FidoEngineResponse.Cancel -> return FidoResult.Cancel
                }

                val serviceInitResponse = serviceDeregTransaction.init(engineInitResponse.value)

                // complete
                when (val engineResponse = engineDeregTransaction.complete(
                    message = serviceInitResponse.value
                )) {
                    is FidoEngineResponse.Success -> {
                        // Deregistration has no platform-authenticator flag to report, so Success
                        // carries null.
                        return FidoResult.Success(null)
                    }
                    is FidoEngineResponse.Failure ->
                        throw FidoResultException(
                            engineResponse.resultType,
                            "Failed with ${engineResponse.resultType}, ${engineResponse.additionalData}"
                        )
                    is FidoEngineResponse.Cancel -> return FidoResult.Cancel
                }
            } catch (e: FidoCanceledException) {
                return FidoResult.Cancel
            } catch (e: Exception) {
                // Unlike the handshake, every exception here is logged and returned as Failure,
                // with no mapping by result type and no cleanup.
                logger.e(TAG, "performInitFinishRequest failed", e)
                return FidoResult.Failure(e)
            }
        } finally {
            engineDeregTransaction.finalize()
        }
    }

    /**
     * Removes registrations on the engine side first and then on the service side; it is called
     * from the handshake's failure mapping.
     */
    suspend fun deleteLocalRegistrations() {
        val engineDeregTransaction = engine.createLocalDeregTransaction()
        val serviceDeregTransaction = service.createLocalDeregTransaction()
        try {
            engineDeregTransaction.dereg()
            // The service may provide no local transaction, so its dereg is skipped on null; it
            // also runs only if the engine dereg did not throw.
            serviceDeregTransaction?.dereg()
        } finally {
            // The engine transaction is finalized even if either dereg throws.
            engineDeregTransaction.finalize()
        }
    }
}
