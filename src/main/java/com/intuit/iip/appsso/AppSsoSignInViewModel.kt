/*
 * Runs an app-to-app sign-in as a coroutine in the view model's scope and hands its outcome to
 * onSignInComplete through launchForAsyncResult. signIn activates the client when required, then
 * registers a broadcast receiver and asks it for an authorization code from the other app. It
 * exchanges the code for access and refresh tokens, stores them, and then saves the username. A
 * finally block unregisters the receiver once it has been registered, even when getting the code
 * throws.
 */
package com.intuit.iip.appsso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.util.registerReceiverCompat
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.handshake.internal.http.requests.activateClient
import com.intuit.spc.authorization.handshake.internal.http.requests.requestAccessTokenWithAuthorizationCode
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult
import kotlinx.coroutines.Job

class AppSsoSignInViewModel : ViewModel() {

    /**
     * Collects the result of each signIn job: the user on success, or the failure thrown along the
     * way.
     */
    internal val onSignInComplete = LiveEvent<AsyncResult<AppSsoUser>>()

    var didStartSignIn = false
    var shouldAttemptAppSso = true

    fun signIn(authClient: AuthorizationClient, ssoUser: AppSsoUser): Job = viewModelScope.launchForAsyncResult(onSignInComplete) {
        // Activate the client first if necessary
        if (authClient.isActivationRequiredInternal) {
            authClient.httpClientInternal.activateClient()
        }

        // The receiver is registered before getAuthCode runs, so a reply broadcast sent during
        // that call can reach it.
        val receiver = AppSsoResponseBroadcastReceiver(authClient)
        authClient.contextInternal.registerReceiverCompat(receiver, AppSsoResponseBroadcastReceiver.intentFilter)
        val authCode = try {
            // A missing clientId stops the flow before any request is sent, and the finally block
            // still unregisters the receiver.
            val clientId = authClient.secureDataInternal.clientId ?: throw IntuitIdentityException(message = "ClientId is null.")
            receiver.getAuthCode(authClient.contextInternal, clientId, ssoUser)
        } finally {
            authClient.contextInternal.unregisterReceiver(receiver)
        }
        // A null code becomes a failure that names the source package.
        if (authCode == null) {
            throw IntuitIdentityException(message = "Unable to get auth code from ${ssoUser.sourcePackageName}.")
        }
        val accessAndRefreshTokens = authClient.httpClientInternal.requestAccessTokenWithAuthorizationCode(authCode, authClient.configurationUtilInternal.redirectUrl)
        authClient.authProvider.storeAccessAndRefreshTokens(accessAndRefreshTokens, false)

        // The username is written only after the tokens are stored, so a failed exchange leaves it
        // unchanged.
        authClient.secureDataInternal.transactionAsync {
            username = ssoUser.username
        }
        // This user becomes the success value.
        ssoUser
    }
}
