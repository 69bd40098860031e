package com.intuit.spc.authorization.ui.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.exception.DigitalIdentityLockedException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.mapSignInOptionsToChallengeOptions
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.requests.saveUserInfo
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import com.intuit.spc.authorization.handshake.internal.security.saveRealmIds
import com.intuit.spc.authorization.ui.async.AsyncResult
import kotlinx.coroutines.launch

/**
 * Signs in with a verifier token and posts the outcome once through signInWithVerifierTokenResult.
 * Locked, unauthorized and expired outcomes are thrown instead of posted.
 */
internal class SignInChallengeOrchestratorModel : ViewModel() {
    /**
     * Kept in the ViewModel so it outlives configuration changes of the owning screen.
     */
    var didStartInitialChallenge = false
    val signInWithVerifierTokenResult = LiveEvent<AsyncResult<AuthResult>>()

    internal fun signInWithVerifierToken(identityClient: IdentityClient, verifierToken: String) {
        viewModelScope.launch {
            val result = identityClient.signInWithVerifierToken(verifierToken = verifierToken, credentialsRequired = false)
            // Cleared after every attempt, before any branch runs. This includes the branches that
            // throw below.
            identityClient.verifierToken = null

            when (result) {
                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenNothingElseRequired -> {
                    val signedInOAuth2Session = result.oauth2Session
                    // User info and realm ids are stored before the result is posted, so observers
                    // of Passed see them already saved.
                    identityClient.authorizationClient.httpClientInternal.saveUserInfo(
                        authorizationClient = identityClient.authorizationClient,
                        username = signedInOAuth2Session.digitalIdentity.username,
                        pseudonymId = signedInOAuth2Session.digitalIdentity.pseudonymId,
                        oauth2Session = signedInOAuth2Session
                    )
                    identityClient.authorizationClient.secureDataInternal.saveRealmIds(
                        signedInOAuth2Session.principalAccounts,
                        identityClient.configuration.assetAlias.value
                    )

                    signInWithVerifierTokenResult.value = AsyncResult.Success(
                        AuthResult.Passed(
                            UserIdentifierInfo(
                                username = signedInOAuth2Session.digitalIdentity.username,
                                pseudonymId = signedInOAuth2Session.digitalIdentity.pseudonymId,
                                usernameMachineGenerated = signedInOAuth2Session.digitalIdentity.usernameMachineGenerated
                            )
                        )
                    )
                }

                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenSomethingElseRequired -> {
                    // Null when the response has no intermediate session. In that case no realm
                    // ids or user info are stored for this challenge.
                    val accessAndRefreshTokenResponse = result.intermediateOAuth2Session?.let { intermediateOAuth2Session ->
                        identityClient.authorizationClient.secureDataInternal.saveRealmIds(
                            intermediateOAuth2Session.principalAccounts,
                            identityClient.configuration.assetAlias.value
                        )

                        // Adapts the intermediate session to the token-response shape saveUserInfo
                        // takes. The token type is fixed to "bearer", and the refresh fields stay
                        // null without a refresh token.
                        AuthorizationService.AccessAndRefreshTokenResponse(
                            accessToken = intermediateOAuth2Session.accessToken.token,
                            tokenType = "bearer",
                            expiresIn = intermediateOAuth2Session.accessToken.expiresInSeconds,
                            refreshToken = intermediateOAuth2Session.refreshToken?.token,
                            refreshTokenExpiresInSeconds = intermediateOAuth2Session.refreshToken?.expiresInSeconds,
                            null,
                            null
                        )
                    }

                    // User info is saved only when both the digital identity and the converted
                    // session are present.
                    result.intermediateOAuth2Session?.digitalIdentity?.also { digitalIdentity ->
                        accessAndRefreshTokenResponse?.also { accessAndRefreshTokenResponse ->
                            identityClient.authorizationClient.httpClientInternal.saveUserInfo(
                                authorizationClient = identityClient.authorizationClient,
                                username = digitalIdentity.username,
                                pseudonymId = digitalIdentity.pseudonymId,
                                oauth2Session = accessAndRefreshTokenResponse
                            )
                        }
                    }

                    signInWithVerifierTokenResult.value = AsyncResult.Success(
                        AuthResult.ChallengeRequired(
                            authenticationOptions = mapSignInOptionsToChallengeOptions(result.options, result.automaticOptionSelection),
                            intermediateTokenUserInfo = result.intermediateOAuth2Session?.digitalIdentity?.let {
                                // Null when there is no intermediate session or it has no digital
                                // identity.
                                UserIdentifierInfo(
                                    username = it.username,
                                    pseudonymId = it.pseudonymId,
                                    usernameMachineGenerated = it.usernameMachineGenerated
                                )
                            }
                        )
                    )
                }

                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenAccessDenied -> {
                    // Access denied is the only failure posted as an Error. The others below are
                    // thrown.
                    signInWithVerifierTokenResult.value = AsyncResult.Error(
                        exception = AccessDeniedException(
                            appContext = identityClient.context,
                            code = result.code
                        )
                    )
                }

                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenDigitalIdentityLocked -> {
                    // Thrown inside the launched coroutine, so observers of
                    // signInWithVerifierTokenResult receive nothing for this outcome.
                    throw DigitalIdentityLockedException(
                        lockedUntil = result.lockedUntil, appContext = identityClient.context
                    )
                }

                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenUnauthorizedAccountAccess -> {
                    // Clear cache
                    identityClient.authorizationClient.httpClientInternal.authProvider.deleteRealmData()
                    // Realm data is deleted before throwing, so the cache is gone even though no
                    // result is posted.
                    throw IntuitIdentityException(
                        message = identityClient.context.getString(R.string.intuit_identity_unauthorized_account_access)
                    )
                }

                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenExpiredVerifierToken -> {
                    // Expired token: nothing is posted, and the verifier token was already cleared
                    // above.
                    throw IntuitIdentityException(
                        message = identityClient.context.getString(R.string.intuit_identity_verifier_token_expired)
                    )
                }

                else -> { }
            }
        }
    }
}
