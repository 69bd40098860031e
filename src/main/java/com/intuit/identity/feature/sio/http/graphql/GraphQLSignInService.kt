/*
 * Signs a user in through GraphQL calls and turns each sealed server result into either a returned
 * result or a thrown exception. Network work goes to a GraphQLSIOService that is built on first
 * use. The password and verifier-token paths also store session data through authClient before
 * returning: user info, tokens, the machine-generated-username flag and realm ids. The identifiers
 * path stores nothing. The password path goes through handleResponse and surfaces each failure as
 * its own exception type, while evaluateAuth wraps every failure into one exception type.
 */
package com.intuit.identity.feature.sio.http.graphql

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityGraphQLException
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.exception.DigitalIdentityLockedException
import com.intuit.identity.feature.sio.exception.VerifySignInChallengeCodeException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.SIOService
import com.intuit.identity.feature.sio.http.SignInService
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithIdentifiersRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.mapSignInOptionsToChallengeOptions
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest.SignInWithPasswordResult
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenAccessDenied
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenDigitalIdentityLocked
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenExpiredVerifierToken
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenNothingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenSomethingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenUnauthorizedAccountAccess
import com.intuit.identity.feature.sio.http.graphql.models.common.mapSignInOptionsToChallengeOptions
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.internal.signinup.signin.model.AuthenticationResult
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy
import com.intuit.spc.authorization.handshake.internal.http.requests.saveUserInfo
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import com.intuit.spc.authorization.handshake.internal.security.saveRealmIds
import kotlin.coroutines.cancellation.CancellationException

/**
 * authClient does two jobs here: it supplies the Android context used for localized error
 * messages, and it is where session data gets stored. clientId is used only to build the SIO
 * service.
 */
internal class GraphQLSignInService(
    private val authClient: AuthorizationClient,
    private val graphQLService: GraphQLService,
    private val clientId: String?,
) : SignInService {

    /**
     * Built on first access by any sign-in call, using Kotlin's default synchronized lazy, so
     * concurrent first calls share one instance.
     */
    val sioService: SIOService by lazy {
        GraphQLSIOService(graphQLService, clientId)
    }

    override suspend fun signInWithPassword(
        input: SignInWithPasswordRequest.SignInWithPasswordInput,
        useClientCredentials: Boolean,
        isFlowStart: Boolean,
        intuitBaggage: IntuitBaggage?
    ): AuthenticationResult {
        // Arguments are passed through unchanged; the request's username is kept only so that
        // handleResponse can pick the wording of an incorrect-credentials message.
        val signInResponse = sioService.signInWithPassword(input, useClientCredentials, isFlowStart, intuitBaggage)
        return handleResponse(signInResponse, signInRequestUsername = input.username)
    }

    override suspend fun signInWithIdentifiers(
        input: SignInWithIdentifiersRequest.SignInWithIdentifiersInput,
        targetAal: Int?,
        policies: List<Policy>,
        redirectUrl: String?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?,
        baggage: IntuitBaggage?,
        skipRemediations: Boolean
    ): AuthResult {
        val result = sioService.signInWithIdentifiers(input, baggage, skipRemediations)

        // The when is an expression over a sealed result, so a new result subtype will not compile
        // until it is handled here. Only SomethingElseRequired returns; the other three branches
        // throw.
        return when (result) {
            is SignInWithIdentifiersRequest.SignInWithIdentifiersResult.SignInWithIdentifiersSomethingElseRequired -> {
                // Uses the same option mapper as the password and verifier-token paths, so all
                // three flows present challenges in the same form.
                AuthResult.ChallengeRequired(
                    mapSignInOptionsToChallengeOptions(result.options,
                        result.automaticOptionSelection,
                    ),
                )
            }

            is SignInWithIdentifiersRequest.SignInWithIdentifiersResult.SignInWithIdentifiersNoOptionsFound -> {
                // A lookup that finds no sign-in options for the identifiers is reported as the
                // USER_NOT_FOUND server error type.
                throw IntuitIdentityGraphQLException(
                    IdentityServerException.IdentityServerErrorType.USER_NOT_FOUND
                )
            }

            is SignInWithIdentifiersRequest.SignInWithIdentifiersResult.SignInWithIdentifiersAccessDenied -> {
                // The server's denial code is passed on with the application context; the
                // exception is thrown directly and is not wrapped as in evaluateAuth.
                throw AccessDeniedException(authClient.httpClientInternal.context, result.code)
            }

            is SignInWithIdentifiersRequest.SignInWithIdentifiersResult.SignInWithIdentifiersRemediationRequired -> {
                // The remediation error code is only embedded in the message text, so callers can
                // tell it apart only by parsing the string.
                throw IntuitIdentityException(message = "RemediationRequired: ${result.errorCode}")
            }
        }
    }

    override suspend fun evaluateAuth(
        input: SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput,
        useClientCredentials: Boolean,
        targetAal: Int?,
        policies: List<Policy>,
        redirectUrl: String?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?,
        intuitBaggage: IntuitBaggage?
    ): AuthResult {
        // Every outcome other than a return or cancellation, including the access-denied, locked
        // and expired cases thrown below, reaches callers as a VerifySignInChallengeCodeException
        // that carries only the original message.
        try {
            // The service call sits inside the try, so transport or parsing failures are also
            // converted into VerifySignInChallengeCodeException, not just the thrown branches
            // below.
            when (
                val result = sioService.signInWithVerifierToken(
                    input = input,
                    useClientCredentials = useClientCredentials,
                    intuitBaggage = intuitBaggage
                )
            ) {
                is SignInWithVerifierTokenNothingElseRequired -> {
                    val oauth2Session = result.oauth2Session
                    oauth2Session.digitalIdentity.let {
                        authClient.httpClientInternal.saveUserInfo(
                            authClient = authClient,
                            username = it.username,
                            userIdPseudonym = it.pseudonymId,
                            oauth2Session = oauth2Session
                        )
                        authClient.httpClientInternal.authProvider.storeUsernameAutogenerated(it.usernameMachineGenerated)
                        authClient.secureDataInternal.saveRealmIds(
                            oauth2Session.principalAccounts,
                            authClient.offeringId
                        )
                    }
                    // The returned identifier info repeats the same three digital-identity fields
                    // that were just stored, so the caller's view matches what was saved.
                    return AuthResult.Passed(
                        userIdentifierInfo = UserIdentifierInfo(
                            oauth2Session.digitalIdentity.username,
                            oauth2Session.digitalIdentity.pseudonymId,
                            oauth2Session.digitalIdentity.usernameMachineGenerated
                        )
                    )
                }

                is SignInWithVerifierTokenSomethingElseRequired -> {
                    // The intermediate session is optional; when it is null nothing is stored and
                    // the challenge options are still returned. A missing refresh token leaves
                    // both its token and its expiry null in the token response.
                    result.intermediateOAuth2Session?.let { intermediateToken ->
                        intermediateToken.refreshToken.let { refreshToken ->
                            val tokenInfo = AuthorizationService.AccessAndRefreshTokenResponse(
                                intermediateToken.accessToken.token,
                                "bearer",
                                intermediateToken.accessToken.expiresInSeconds.toLong(),
                                refreshToken?.token,
                                refreshToken?.expiresInSeconds?.toLong(),
                                null,
                                null
                            )
                            // The tokens are stored flagged as restricted, so this intermediate
                            // session is kept separate from a fully completed sign-in.
                            authClient.httpClientInternal.authProvider.storeAccessAndRefreshTokens(
                                tokenInfo,
                                isAccessTokenRestricted = true
                            )
                        }

                        // Realm ids come from the intermediate session, so they are saved even
                        // though sign-in is not finished yet.
                        authClient.secureDataInternal.saveRealmIds(
                            intermediateToken.principalAccounts,
                            authClient.offeringId
                        )
                    }

                    return AuthResult.ChallengeRequired(
                        mapSignInOptionsToChallengeOptions(result.options, result.automaticOptionSelection)
                    )
                }

                is SignInWithVerifierTokenAccessDenied -> {
                    throw AccessDeniedException(authClient.httpClientInternal.context, result.code)
                }

                is SignInWithVerifierTokenDigitalIdentityLocked -> {
                    throw DigitalIdentityLockedException(
                        result.lockedUntil,
                        authClient.httpClientInternal.context
                    )
                }

                is SignInWithVerifierTokenUnauthorizedAccountAccess -> {
                    // Stored realm data is deleted before the throw; the localized message then
                    // reaches the caller wrapped by the catch below.
                    authClient.httpClientInternal.authProvider.deleteRealmData()
                    throw IntuitIdentityException(
                        message = authClient.httpClientInternal.context.getString(
                            R.string.intuit_identity_unauthorized_account_access
                        )
                    )
                }

                is SignInWithVerifierTokenExpiredVerifierToken -> {
                    throw IntuitIdentityException(
                        message = authClient.httpClientInternal.context.getString(
                            R.string.intuit_identity_verifier_token_expired
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Kotlin's CancellationException is an Exception, so without this rethrow the generic
            // catch would wrap coroutine cancellation and break structured cancellation.
            throw e
        } catch (e: Exception) {
            throw VerifySignInChallengeCodeException(e.message, true)
        }
    }

    /**
     * Handles only password results. It returns Completed or ChallengesAvailable and throws for
     * every other outcome; these exceptions reach callers unwrapped, unlike in evaluateAuth.
     */
    fun handleResponse(
        signInResponse: SignInWithPasswordRequest.SignInWithPasswordResult,
        signInRequestUsername: String?,
    ): AuthenticationResult {
        return when (signInResponse) {
            is SignInWithPasswordResult.SignInWithPasswordNothingElseRequired -> {
                // The same pseudonymId is both stored as the user's pseudonym and returned as
                // userIDPseudonym in the Completed result.
                val realDigitalIdentityId = signInResponse.oauth2Session.digitalIdentity.pseudonymId
                val username = signInResponse.oauth2Session.digitalIdentity.username
                // Expiry is widened from the server's value to Long. For example, an
                // expiresInSeconds of 3600 becomes 3600L, and a missing refresh token gives a null
                // token and a null expiry.
                signInResponse.oauth2Session.let { oauth2Session ->
                    val tokenInfo = AuthorizationService.AccessAndRefreshTokenResponse(
                        oauth2Session.accessToken.token,
                        "bearer",
                        oauth2Session.accessToken.expiresInSeconds.toLong(),
                        oauth2Session.refreshToken?.token,
                        oauth2Session.refreshToken?.expiresInSeconds?.toLong(),
                        null,
                        null
                    )

                    // Unlike the verifier path, user info is saved here together with the built
                    // token response instead of the raw session object.
                    authClient.httpClientInternal.saveUserInfo(
                        authClient = authClient,
                        username = username,
                        userIdPseudonym = realDigitalIdentityId,
                        accessAndRefreshTokenResponse = tokenInfo
                    )
                    authClient.httpClientInternal.authProvider.storeUsernameAutogenerated(oauth2Session.digitalIdentity.usernameMachineGenerated)
                    authClient.secureDataInternal.saveRealmIds(
                        signInResponse.oauth2Session.principalAccounts,
                        authClient.offeringId
                    )
                }

                // A completed password sign-in always reports that no password update is needed
                // and carries no authorization code; the scopes are the client's configured
                // scopes.
                AuthenticationResult.Completed(
                    updatePasswordRequired = false,
                    userIDPseudonym = realDigitalIdentityId,
                    scopes = authClient.scopes,
                    authorizationCode = null
                )
            }

            is SignInWithPasswordResult.SignInWithPasswordSomethingElseRequired -> {
                // Intermediate tokens go through the client's own storage helper with
                // isSignInUpFlow set, not through the restricted-token path that evaluateAuth
                // uses. The realm ids are saved afterwards.
                authClient.storeAccessAndRefreshTokensInternal(signInResponse.oauth2Session, isSignInUpFlow = true)
                authClient.secureDataInternal.saveRealmIds(
                    signInResponse.oauth2Session.principalAccounts,
                    authClient.offeringId
                )
                AuthenticationResult.ChallengesAvailable(
                    mapSignInOptionsToChallengeOptions(signInResponse.options, signInResponse.automaticOptionSelection),
                    scopes = authClient.scopes,
                    authorizationCode = null
                )
            }

            is SignInWithPasswordResult.SignInIncorrectUsernameOrPassword -> {
                // The message depends on whether a username was sent. For example, a null username
                // gives the password-only message, and any non-null username gives the combined
                // user ID and password message.
                throw IntuitIdentityException(
                    message = if (signInRequestUsername == null)
                        authClient.httpClientInternal.context.getString(R.string.intuit_identity_password_incorrect)
                    else authClient.httpClientInternal.context.getString(R.string.intuit_identity_user_id_password_incorrect)
                )
            }

            is SignInWithPasswordResult.SignInWithPasswordAccessDenied -> {
                throw AccessDeniedException(authClient.httpClientInternal.context, signInResponse.code)
            }

            is SignInWithPasswordResult.SignInWithPasswordDigitalIdentityLocked -> {
                throw DigitalIdentityLockedException(
                    signInResponse.lockedUntil,
                    authClient.httpClientInternal.context
                )
            }

            is SignInWithPasswordResult.SignInWithPasswordExpiredOption -> {
                // An expired sign-in option is reported only as a generic authentication failure,
                // with no detail about which option expired.
                throw IntuitIdentityException(
                    message = authClient.httpClientInternal.context.getString(
                        R.string.intuit_identity_authentication_failed
                    )
                )
            }

            is SignInWithPasswordResult.SignInWithPasswordUnauthorizedAccountAccess -> {
                // As in evaluateAuth, realm data is cleared before the unauthorized-access error
                // is raised, so no realm ids stay stored for a rejected account.
                authClient.httpClientInternal.authProvider.deleteRealmData()
                throw IntuitIdentityException(
                    message = authClient.httpClientInternal.context.getString(
                        R.string.intuit_identity_unauthorized_account_access
                    )
                )
            }
        }
    }
}
