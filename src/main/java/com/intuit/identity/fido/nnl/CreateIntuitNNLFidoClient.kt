/*
 * Builds FidoClient instances backed by NNL. The provider lambda turns an authenticator type into
 * a protocol and hands off to createIntuitNNLFidoClient. That function pairs an NNLFidoEngine with
 * an IntuitNNLFidoService, and the engine and the client share one logger.
 */
package com.intuit.identity.fido.nnl

import android.app.Activity
import com.intuit.identity.IdentityClient
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.logging.Logger
import com.intuit.identity.telemetry.logging.IntuitIdentityLogger

fun createIntuitNNLFidoClientProvider(identityClient: IdentityClient): (suspend (Activity, FidoAuthenticatorType) -> FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput>) = { activity: Activity, type: FidoAuthenticatorType ->
    val protocolType = when (type) {
        FidoAuthenticatorType.BIOMETRIC -> ProtocolType.UAF
        FidoAuthenticatorType.SCREEN_LOCK -> ProtocolType.UAF
        FidoAuthenticatorType.PASSKEY -> ProtocolType.Passkeys
    }
    createIntuitNNLFidoClient(
        activity,
        identityClient,
        protocolType
    )
}

/**
 * Creates an instance of an [FidoClient] that is capable of interacting with the NNL Fido Service using
 * the provided [ProtocolType].
 */
suspend fun createIntuitNNLFidoClient(
    activity: Activity,
    identityClient: IdentityClient,
    protocolType: ProtocolType,
    logger: Logger = IntuitIdentityLogger
): FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> {
    // The engine needs the Activity because it drives the on-device authenticator for the chosen
    // protocol.
    val nnlEngine = NNLFidoEngine(activity, protocolType, logger)
    // Suspends to fetch the OAuth credentials; only the client ID is passed on, and the secret is
    // not used here.
    val clientId = identityClient.oAuthClient.getClientIdAndSecret().clientId
    val nnlService = IntuitNNLFidoService(identityClient, clientId)

    return FidoClient(
        engine = nnlEngine,
        service = nnlService,
        logger = logger
    )
}
