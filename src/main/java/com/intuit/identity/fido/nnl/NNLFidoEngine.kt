/*
 * Adapts the AppSDK2 library to the FidoEngine interface. The constructor picks the SDK protocol
 * from ProtocolType, and the init block points the SDK's logging at the given Logger. One lazily
 * built relyingPartyData object is passed to every initOperation and process call, and the create
 * methods change fields on it before they hand out transactions. nnlApi runs each SDK call on
 * Dispatchers.IO and turns AppSDKException into FidoException, and the companion functions convert
 * SDK results into FidoEngineResponse and FidoResultType.
 */
package com.intuit.identity.fido.nnl

import android.app.Activity
import com.intuit.identity.fido.FidoEngine
import com.intuit.identity.fido.FidoEngineDeregTransaction
import com.intuit.identity.fido.FidoEngineLocalDeregTransaction
import com.intuit.identity.fido.FidoEngineRegAuthTransaction
import com.intuit.identity.fido.FidoEngineResponse
import com.intuit.identity.fido.FidoException
import com.intuit.identity.fido.FidoResponseMessage
import com.intuit.identity.fido.FidoResultType
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.logging.Logger
import com.dorrotro.android.client.appsdk.AppSDK2
import com.dorrotro.android.client.appsdk.AppSDKException
import com.dorrotro.android.client.appsdk.Extension
import com.dorrotro.android.client.appsdk.ExtensionList
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.utils.ActivityProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [FidoEngine] backed by the NNL AppSDK2 library
 */
class NNLFidoEngine(
    val protocolType: ProtocolType,
    val logger: Logger,
    val appSDK2: AppSDK2,
    val activityProxy: ActivityProxy,
): FidoEngine {

    /**
     * Builds the AppSDK2 and the ActivityProxy from one Activity, mapping UAF to the SDK's UAF and
     * Passkeys to its FIDO2. The when has no else branch, so a new ProtocolType value will not
     * compile until it is mapped here.
     */
    constructor(activity: Activity, protocolType: ProtocolType, logger: Logger): this(
        protocolType = protocolType,
        logger = logger,
        appSDK2 = AppSDK2(activity, when (protocolType) {
            ProtocolType.UAF -> com.dorrotro.android.client.appsdk.ProtocolType.UAF
            ProtocolType.Passkeys -> com.dorrotro.android.client.appsdk.ProtocolType.FIDO2
        }),
        activityProxy = ActivityProxy.createFromActivity(activity)
    )

    init {
        // The adapter is set through the SDK's Logger type rather than on this instance, so each
        // engine constructed afterwards replaces the logger installed by the one before.
        com.dorrotro.android.client.utils.Logger.setLogger(NNLLoggerAdapter(logger))
    }

    /**
     * reusable relying party data for all calls to the NNL API
     */
    val relyingPartyData: AppSDK2.RPData by lazy {
        // Built once, on first access by a create method or an SDK call, and then shared. Later
        // changes to its fields carry over into every call that follows.
        AppSDK2.RPData().apply {
            callerActivityProxy = activityProxy
            extensions = ExtensionList(listOf(
                Extension().apply {
                    // Adds a single extension whose data is passed as a literal string. Because
                    // fail_if_unknown is false, the extension is not marked as required.
                    id = "dorrotro.auth.biometric_options"
                    data = "{ confirmationRequired: false }"
                    fail_if_unknown = false
                }
            ))

            // qrSupported is set only for Passkeys, so a UAF engine keeps the SDK default.
            if (protocolType == ProtocolType.Passkeys) {
                qrSupported = true
            }
        }
    }

    override fun createAuthTransaction(preferImmediatelyAvailableCredentials: Boolean): FidoEngineRegAuthTransaction {

        // These fields are written on the shared relyingPartyData and are not reset afterwards, so
        // they stay in force until another create call overwrites them. A UAF engine ignores the
        // argument.
        if (protocolType == ProtocolType.Passkeys) {
            relyingPartyData.preferImmediatelyAvailableCredentials = preferImmediatelyAvailableCredentials
            relyingPartyData.fallbackToOlderFido2APIs = false
        }

        // The transaction keeps a reference to this engine and calls back into initOperation and
        // process with the AUTH operation.
        return NNLFidoEngineRegAuthTransaction(this, AppSDK2.Operation.AUTH)
    }

    override fun createRegTransaction(passkeyUserName: String?, passkeyUserDisplayName: String?): FidoEngineRegAuthTransaction {

        // Null names are stored as they are. Values set by an earlier registration also stay on
        // relyingPartyData for any later auth transaction.
        if (protocolType == ProtocolType.Passkeys) {
            relyingPartyData.userName = passkeyUserName
            relyingPartyData.userDisplayName = passkeyUserDisplayName
        }

        return NNLFidoEngineRegAuthTransaction(this, AppSDK2.Operation.REG)
    }

    override fun createDeregTransaction(): FidoEngineDeregTransaction {
        // Receives this engine, so it can reach the shared SDK and relying party data.
        return NNLFidoEngineDeregTransaction(this)
    }

    override fun createLocalDeregTransaction(): FidoEngineLocalDeregTransaction {
        // Receives this engine, which gives it access to clearLocalRegistrations.
        return NNLFidoEngineLocalDeregTransaction(this)
    }

    /**
     * call the AppSDK2 API with logging and exception handling
     */
    internal suspend fun initOperation(operation: AppSDK2.Operation?): AppSDK2.ResponseData =
        nnlApi {
            // Logged at info level before the SDK is called, so the entry is written even if the
            // call then fails.
            logger.i("NNL", "initOperation($operation)")
            // Uses the shared relyingPartyData, so settings from the most recent create call apply
            // to this operation.
            appSDK2.initOperation(operation, relyingPartyData)
        }

    /**
     * call the AppSDK2 API with logging and exception handling
     */
    internal suspend fun process(message: String?): AppSDK2.ResponseData =
        nnlApi {
            // The whole message string goes into the info log.
            logger.i("NNL", "process($message)")
            appSDK2.process(relyingPartyData, message)
        }

    /**
     * Run NNL operation on an IO thread, wrapping [AppSDKException] in [FidoException]
     */
    suspend fun nnlApi(action: suspend () -> AppSDK2.ResponseData): AppSDK2.ResponseData =
        try {
            // The blocking SDK call runs on the IO dispatcher, and the caller resumes in its own
            // context once it returns.
            withContext(Dispatchers.IO) {
                action()
            }
        } catch (e: AppSDKException) {
            // Only AppSDKException is wrapped; every other exception passes through unchanged. For
            // example, a message of "timeout" with null additionalData becomes "timeout;
            // Additional Data: null".
            throw FidoException(e.message + "; Additional Data: ${e.additionalData}", e)
        }

    /**
     * clean up by finishing the ActivityProxy; failures are only logged
     */
    internal suspend fun finalize() {
        // Any Exception is caught so that cleanup never throws to the caller. Because
        // CancellationException is an Exception, a cancellation here is logged and swallowed as
        // well.
        try {
            withContext(Dispatchers.IO) {
                activityProxy.finish()
            }
        } catch (e: Exception) {
            logger.w("NNL", "Failed to finish ActivityProxy", e)
        }
    }

    /**
     * Clears all registrations locally
     */
    internal suspend fun clearLocalRegistrations() {
        // This call is not routed through nnlApi, so an AppSDKException thrown here reaches the
        // caller unwrapped.
        withContext(Dispatchers.IO) {
            appSDK2.clearLocalRegistrations(activityProxy, "", "")
        }
    }

    /**
     * The function names match the type names, so FidoResultType(result.status) below calls the
     * converter defined here.
     */
    companion object {

        /**
         * create the given T from the [AppSDK2.ResponseData]
         */
        fun <T: FidoResponseMessage> FidoEngineResponse(result: AppSDK2.ResponseData, transformer: (message: String) -> T): FidoEngineResponse<T> =
            when (result.status) {
                // A null message is turned into an empty string before the transformer runs, so
                // the transformer always receives a non-null String.
                ResultType.SUCCESS -> FidoEngineResponse.Success(
                    message = transformer(result.message ?: ""),
                    isPlatformAuthenticator = result.isPlatformAuthenticator
                )
                // Both cancel statuses become the single Cancel object. Every other non-success
                // status, FALLBACK and WAIT_USER_ACTION included, becomes a Failure carrying the
                // mapped type.
                ResultType.CANCELED,
                ResultType.SYSTEM_CANCELED ->
                    FidoEngineResponse.Cancel
                else ->
                    FidoEngineResponse.Failure(
                        resultType = FidoResultType(result.status),
                        additionalData = result.additionalData?.toString()
                    )
            }

        /**
         * Maps each SDK ResultType one to one. The when has no else branch, so every SDK value
         * needs its own arm here.
         */
        fun FidoResultType(nnlResultType: ResultType): FidoResultType =
            when (nnlResultType) {
                ResultType.ALREADY_INITIALIZED -> FidoResultType.AlreadyInitialized
                ResultType.APP_NOT_FOUND -> FidoResultType.AppNotFound
                ResultType.ATTESTATION_NOT_PRIVATE -> FidoResultType.AttestationNotPrivate
                ResultType.AUTHENTICATOR_ACCESS_DENIED -> FidoResultType.AuthenticatorAccessDenied
                ResultType.AUTHENTICATOR_UNAVAILABLE -> FidoResultType.AuthenticatorUnavailable
                ResultType.BAD_SESSION -> FidoResultType.BadSession
                ResultType.CANCELED -> FidoResultType.Canceled
                ResultType.CONNECTION_ERROR -> FidoResultType.ConnectionError
                ResultType.CONSTRAINT_ERROR -> FidoResultType.ConstraintError
                ResultType.DATABASE_DAMAGED -> FidoResultType.DatabaseDamaged
                ResultType.ENCODING_ERROR -> FidoResultType.EncodingError
                ResultType.FAILURE -> FidoResultType.Failure
                ResultType.FALLBACK -> FidoResultType.Fallback
                ResultType.INSECURE_TRANSPORT -> FidoResultType.InsecureTransport
                ResultType.INSUFFICIENT_AUTHENTICATOR_RESOURCES -> FidoResultType.InsufficientAuthenticatorResources
                ResultType.INVALID_QR -> FidoResultType.InvalidQr
                ResultType.INVALID_SERVER_RESPONSE -> FidoResultType.InvalidServerResponse
                ResultType.INVALID_STATE -> FidoResultType.InvalidState
                ResultType.INVALID_TRANSACTION_CONTENT -> FidoResultType.InvalidTransactionContent
                ResultType.KEY_DISAPPEARED_PERMANENTLY -> FidoResultType.KeyDisappearedPermanently
                ResultType.NOT_COMPATIBLE -> FidoResultType.NotCompatible
                ResultType.NOT_INSTALLED -> FidoResultType.NotInstalled
                ResultType.NO_MATCH -> FidoResultType.NoMatch
                ResultType.PROTOCOL_ERROR -> FidoResultType.ProtocolError
                ResultType.SERVER_ERROR -> FidoResultType.ServerError
                ResultType.SERVER_REG_NOT_FOUND -> FidoResultType.ServerRegNotFound
                ResultType.SERVER_USER_NOT_FOUND -> FidoResultType.ServerUserNotFound
                ResultType.SERVER_UVI_NOT_MATCH -> FidoResultType.ServerUviNotMatch
                ResultType.SERVER_VERIFICATION_ERROR -> FidoResultType.ServerVerificationError
                ResultType.SUCCESS -> FidoResultType.Success
                ResultType.SYSTEM_CANCELED -> FidoResultType.SystemCanceled
                ResultType.TRANSACTION_ERROR -> FidoResultType.TransactionError
                ResultType.USER_LOCKOUT -> FidoResultType.UserLockout
                ResultType.USER_NOT_ENROLLED -> FidoResultType.UserNotEnrolled
                ResultType.USER_NOT_RESPONSIVE -> FidoResultType.UserNotResponsive
                ResultType.WAIT_USER_ACTION -> FidoResultType.WaitUserAction
            }
    }
}
