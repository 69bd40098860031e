package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.spc.authorization.handshake.internal.AuthorizationClientContext
import com.intuit.spc.authorization.handshake.internal.http.HttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Activates a device with Identity Server, resulting in the given SDK client receiving a client id + secret.
 *
 * @param onComplete any operations to be completed after operation success.
 * @param onFailure any operations to be completed after operation failure.
 *
 * @return a [Job] for the asynchronous operation
 */
internal fun HttpClient.activateClientAsync(
    onComplete: () -> Unit,
    onFailure: (Exception) -> Unit
) = HttpClient.launchNetworking {
    // An exception thrown by onComplete is also caught here, so onFailure can run after onComplete
    // has already started.
    try {
        activateClient()
        // Both callbacks are switched to the main dispatcher, while activation runs in the context
        // launchNetworking provides.
        withContext(Dispatchers.Main) { onComplete() }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) { onFailure(exception) }
    }
}

/**
 * Activates a client with Identity Server, resulting in the given SDK client receiving a client id + secret.
 *
 * @throws IUSServiceException if the client is unable to be activated
 */
internal suspend fun HttpClient.activateClient() {
    // Generate and save the client context if it is not already present.
    val clientContext = AuthorizationClientContext.generateAndSaveIfNeeded(context)

    // The client context must exist before this call because its text is sent along with the app
    // token.
    val response = authorizationService.activateClient(
        authProvider.appToken,
        clientContext.clientContextText
    ).apiName("ActivateClient").await()

    // save these always if the request was successful
    authProvider.saveClientIdAndSecret(
        response.clientId,
        response.clientSecret
    )
}
