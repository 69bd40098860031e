/*
 * A view model that drives the evaluate-auth step of sign-in. Each public entry point launches a
 * coroutine in viewModelScope through launchForAsyncResult, which delivers the returned AuthResult
 * to evaluateAuthEvent, and stores the Job in evaluateAuthJob so cancelEvaluateAuth can stop it.
 * Results that come from the identity client or are built locally pass through handleAuthResult,
 * which records whether a passkey option was offered. The live data fields and plain flags are
 * exposed to callers but are never written within this class.
 */
package com.intuit.spc.authorization.ui.challenge.evaluateauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.common.util.extensions.checkAuthorizationInternal
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierFirstSignInFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierType
import kotlinx.coroutines.Job

internal class EvaluateAuthChallengeModel(
    private val identityClient: IdentityClient
) : ViewModel() {

    val passwordChallengeCompleted = MutableLiveData<Boolean>()
    val passkeyChallengeCompleted = MutableLiveData<Boolean>()
    val identityProviderChallengeCompleted = MutableLiveData<AuthChallenge>()
    val identityProviderChallengeSkipped = MutableLiveData<Boolean>()
    val userIdentifierInfo = MutableLiveData<UserIdentifierInfo>()

    val evaluateAuthEvent = LiveEvent<AsyncResult<AuthResult>>()

    var primaryVerifyPasswordChallengePresented = false

    var didPerformInitialEvaluateAuth = false

    /**
     * Only the most recent launch is kept. A new call overwrites the reference without cancelling
     * the earlier job, so cancelEvaluateAuth can reach only the latest one.
     */
    private var evaluateAuthJob: Job? = null
    var temporaryUserIdentifierInfo: UserIdentifierInfo? = null

    // Set once a challenge list containing a passkey option has been seen
    var wasPasskeyInChallengeList = false
        private set

    fun signInWithIdentifier(
        accountIdentifier: AccountIdentifier,
        authClient: AuthorizationClient,
        forceRestrictedModeWhenChallengePresent: Boolean,
        useClientCredentials: Boolean,
    ) {
        evaluateAuthJob = viewModelScope.launchForAsyncResult(evaluateAuthEvent) {

            val telephoneNumberToSend = when (accountIdentifier.type) {
                IdentifierType.PHONE -> accountIdentifier.identifier
                else -> null
            }

            val emailToSend = when (accountIdentifier.type) {
                IdentifierType.USERNAME_OR_EMAIL -> when {
                    accountIdentifier.identifier.contains('@') -> accountIdentifier.identifier
                    else -> null
                }
                else -> null
            }

            val usernameToSend = when (accountIdentifier.type) {
                IdentifierType.USERNAME,
                IdentifierType.USERNAME_OR_EMAIL -> accountIdentifier.identifier
                else -> null
            }

            // Because of also, the value returned to launchForAsyncResult is this same AuthResult,
            // after handleAuthResult has inspected it.
            identityClient.startAuthentication(
                telephoneNumberToSend,
                emailToSend,
                usernameToSend,
                authClient.targetAAL,
                IdentifierFirstSignInFragment.getIdentifierFirstPolicyList(accountIdentifier, authClient.namespaceId),
                forceRestrictedModeWhenChallengePresent,
                when (useClientCredentials) {
                    // With client credentials, a client-level token is fetched and no user
                    // authorization check runs.
                    true -> authClient.oAuthClient.getClientCredentialsAccessToken()
                    else -> {
                        // The user access token is read from secure data only after
                        // checkAuthorizationInternal has run on the passed-in client.
                        authClient.checkAuthorizationInternal()
                        authClient.secureDataInternal.transactionBlocking { accessToken }
                    }
                }
            ).also { result ->
                handleAuthResult(result)
            }
        }
    }

    fun evaluateAuthAsync(
        targetAal: Int?,
        policies: List<Policy>?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        useClientCredentials: Boolean,
    ) {
        evaluateAuthJob = viewModelScope.launchForAsyncResult(evaluateAuthEvent) {
            // useClientCredentials is passed through as the first argument and also selects which
            // token is sent below.
            identityClient.evaluateAuth(
                useClientCredentials,
                targetAal,
                policies,
                forceRestrictedModeWhenChallengePresent,
                when (useClientCredentials) {
                    true -> identityClient.authorizationClient.oAuthClient.getClientCredentialsAccessToken()
                    else -> {
                        // Unlike signInWithIdentifier, this branch uses the identity client's own
                        // authorization client rather than a caller-supplied one.
                        identityClient.authorizationClient.checkAuthorizationInternal()
                        identityClient.authorizationClient.secureDataInternal.transactionBlocking { accessToken }
                    }
                }
            ).also { result ->
                handleAuthResult(result)
            }
        }
    }

    fun signInWithPasswordPostChallenge(authResult: AuthResult) {
        // The result was obtained elsewhere and is only routed through the same async path. That
        // way observers of evaluateAuthEvent receive it like a network result.
        evaluateAuthJob = viewModelScope.launchForAsyncResult(evaluateAuthEvent) {
            handleAuthResult(authResult)
            authResult
        }
    }

    fun signInChallengeCompleted() {
        // handleAuthResult is not called here, so a completed challenge never touches the passkey
        // flag.
        evaluateAuthJob = viewModelScope.launchForAsyncResult(evaluateAuthEvent) {
            // Builds a Passed result from the username, pseudonym and autogenerated flag already held in secure data.
            AuthResult.Passed(
                UserIdentifierInfo(
                    username = identityClient.authorizationClient.secureDataInternal.username,
                    userIdPseudonym = identityClient.authorizationClient.secureDataInternal.userIdPseudonym,
                    isUsernameAutogenerated = identityClient.authorizationClient.secureDataInternal.isUsernameAutogenerated
                )
            )
        }
    }

    fun signInWithChallengeOptions(
        challengeOptions: List<ChallengeOption>,
        userIdentifierInfo: UserIdentifierInfo?
    ) {
        evaluateAuthJob = viewModelScope.launchForAsyncResult(evaluateAuthEvent) {
            // No network call is made here. The caller's options are wrapped into a
            // ChallengeRequired result so they follow the same path as a server response.
            AuthResult.ChallengeRequired(
                challengeOptions = challengeOptions,
                userIdentifierInfo = userIdentifierInfo
            ).also { result ->
                handleAuthResult(result)
            }
        }
    }

    fun signInWithAccessToken() {
        evaluateAuthJob = viewModelScope.launchForAsyncResult(evaluateAuthEvent) {
            identityClient.signInWithAccessToken().also { result ->
                handleAuthResult(result)
            }
        }
    }

    fun handleAuthResult(authResult: AuthResult) {
        when (authResult) {
            is AuthResult.ChallengeRequired -> {
                // The flag is only ever set to true. A later result without a passkey option
                // leaves it set for the life of this view model.
                if (authResult.challengeOptions.any { it.type == AuthChallenge.PASSKEY }) {
                    wasPasskeyInChallengeList = true
                }
            }
            else -> {}
        }
    }

    fun cancelEvaluateAuth() {
        // Does nothing when no job has been launched yet or the latest one has already finished.
        evaluateAuthJob?.let { if (it.isActive) it.cancel() }
    }
}
