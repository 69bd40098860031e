/*
 * Wraps the federation endpoints of the identity backend: it links an account and exchanges a
 * partner id token for OAuth tokens. There are two exchange versions. The v2 path reads a
 * next-step action and the v1 path reads a success code. Both exchanges follow the same order:
 * send a basic client credential, baggage, a new flow identifier and a risk profile; require an
 * intuit_baggage response header and merge it with the caller's baggage; check that the merged
 * baggage has the secured external user id and the external session id; only then choose the
 * result. Sessions come from handleIdentityProviderTokenResponse and extractIdToken, and every
 * missing value becomes a FederationServiceTypeError.
 */
package com.intuit.identity.feature.federation.http.okhttp

import com.intuit.identity.CallContext
import com.intuit.identity.IdentityClient
import com.intuit.identity.InitiationContext
import com.intuit.identity.SecurityCategory
import com.intuit.identity.common.NoContent
import com.intuit.identity.feature.federation.http.CreateAccountLinkRequest
import com.intuit.identity.feature.federation.http.FederationNextStepData
import com.intuit.identity.feature.federation.http.FederationService
import com.intuit.identity.feature.federation.http.FederationTokenResponse
import com.intuit.identity.feature.federation.http.IdentityProviderAuthenticationSession
import com.intuit.identity.feature.federation.http.IdentityProviderFederationTokenResponse
import com.intuit.identity.feature.federation.http.IdentityProviderOAuthSessionData
import com.intuit.identity.feature.federation.http.IdentityProviderTokenRequest
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult.ContinueAuthentication
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult.NothingElseRequired
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult.SignInRequired
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult.SignUpRequired
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult.UserInitiationContextRequired
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.IntuitBaggage.IntuitBaggageAttribute
import com.intuit.identity.feature.federation.http.JSONWebToken
import com.intuit.identity.feature.federation.http.OAuthTokenData
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenRequest
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.identity.feature.federation.http.createIntuitCompositeBaggage
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.identity.oauth.OAuthClient
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

/**
 * Holds no mutable state of its own. oAuthClient supplies the client credential for the token
 * exchanges, and identityClient supplies the capability set placed in both exchange bodies.
 */
internal class OkHttpFederationService(
    private val httpService: OkHttpService,
    private val oAuthClient: OAuthClient,
    private val identityClient: IdentityClient,
) : FederationService {
    /**
     * Sends the federation token and the intent name to the link endpoint as the signed-in user.
     * Unlike the exchanges, it generates a flow identifier only if one is required. The success
     * body is NoContent, so nothing is returned.
     */
    override suspend fun createAccountLink(
        intuitBaggage: IntuitBaggage,
        federationToken: String,
        intentFeatureName: String,
    ) {
        val response = httpService.post(
            "v1/federation/link",
            body = CreateAccountLinkRequest(
                federationToken = federationToken,
                intent = CreateAccountLinkRequest.Intent(intentFeatureName),
            ),
            requestSerializer = CreateAccountLinkRequest.serializer(),
        ).authorization(AuthorizationCredentialType.User)
            .broadcastMetric("FederationCreateLink")
            .intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
            .riskProfile(RiskProfilerCallingContext.CREATE_ACCOUNT_LINK)
            .executeRequest(NoContent.serializer(), FederationServiceErrorResponse.serializer())
    }

    /**
     * The v2 exchange. The response's next-step action, together with the linking gate in
     * doNotAllowCreateLink, decides which IdentityProviderTokenResult subtype is returned.
     */
    override suspend fun requestAccessToken(
        intendedSecurityCategory: SecurityCategory,
        partnerIdToken: String,
        scopes: List<String>,
        intuitBaggage: IntuitBaggage,
        initiationContext: InitiationContext,
        intentFeatureName: String,
        callContext: CallContext,
    ): IdentityProviderTokenResult {
        // The exchange runs before any user session exists, so it authenticates the app client
        // with a basic header rather than a user credential.
        val authorizationHeader = oAuthClient.getBasicAuthorizationHeader()
        val call = httpService.post(
            endpoint = "v2/federation/tokens/bearer",
            body = RequestFederationAccessTokenRequest(
                partnerIdToken = partnerIdToken,
                signInInput = RequestFederationAccessTokenRequest.SignInInput(
                    clientapabilitySet = identityClient.clientCapabilitySet,
                ),
            ),
            requestSerializer = RequestFederationAccessTokenRequest.serializer(),
        ).header("Authorization", authorizationHeader)
            .intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifier)
            .riskProfile(context = RiskProfilerCallingContext.SIGN_IN_IDENTITY_PROVIDER)
            .broadcastMetric("RequestFederationAccessToken")

        // The success body is decoded with the v2 response serializer, and error bodies with
        // FederationServiceErrorResponse.
        val response = call.executeRequest(RequestFederationAccessTokenResponse.serializer(), FederationServiceErrorResponse.serializer())
        val responseBody = response.body
        // The header lookup yields a list, of which only the first value is used below. A response
        // with no intuit_baggage header fails before any token is read.
        val intuitBaggages = response.headers["intuit_baggage"]
            ?: throw FederationServiceTypeError.UnexpectedResponseValue
        // Everything after this point, including the returned data, uses this merged baggage
        // rather than the caller's original.
        val resolvedIntuitBaggage = createIntuitCompositeBaggage(
            intuitBaggage,
            IntuitBaggage(intuitBaggages.first()),
        )
        // These two lookups only check that the values are present; the values themselves are
        // discarded. If both are missing, the error names SecuredExternalUserId because it is
        // checked first.
        resolvedIntuitBaggage.getValue(IntuitBaggageAttribute.SecuredExternalUserId)
            ?: throw FederationServiceTypeError.MissingResponseValue(IntuitBaggageAttribute.SecuredExternalUserId.value)

        resolvedIntuitBaggage.getValue(IntuitBaggageAttribute.ExternalSessionId)
            ?: throw FederationServiceTypeError.MissingResponseValue(IntuitBaggageAttribute.ExternalSessionId.value)

        // Built before branching so that every outcome carries it. The linking info may be null.
        val nextStepData = FederationNextStepData(
            federationToken = responseBody.federationToken,
            intuitBaggage = resolvedIntuitBaggage,
            userInfo = responseBody.nextStep.userInfo,
            accountLinkInfo = responseBody.nextStep.linking,
        )

        return when (responseBody.nextStep.action) {
            RequestFederationAccessTokenResponse.NextStep.Action.NONE -> {
                // The elvis operator binds tighter than &&, so a null linking counts as not
                // required and never prompts. For example, a required link with an App initiation
                // returns UserInitiationContextRequired without reading any tokens.
                if (responseBody.nextStep.linking?.isRequired ?: false &&
                    doNotAllowCreateLink(initiationContext, callContext)
                ) {
                    // Stop execution and ask user for input
                    UserInitiationContextRequired(nextStepData)
                } else {
                    // Builds an unrestricted session. This needs the access token, the refresh
                    // token, their expiries and an id token carrying a username.
                    NothingElseRequired(
                        authenticationSession = handleIdentityProviderTokenResponse(responseBody, resolvedIntuitBaggage, responseBody.federationToken, false),
                        nextStepData = nextStepData,
                    )
                }
            }
            // The sign-in and sign-up outcomes return only the next-step data. No tokens are read,
            // so missing tokens cannot fail these branches.
            RequestFederationAccessTokenResponse.NextStep.Action.SIGN_IN -> {
                SignInRequired(nextStepData)
            }
            RequestFederationAccessTokenResponse.NextStep.Action.SIGN_UP -> {
                SignUpRequired(nextStepData)
            }
            // Uses the same linking gate as NONE, but a session built here is restricted: the id
            // token, pseudonym and username stay null.
            RequestFederationAccessTokenResponse.NextStep.Action.STEP_UP -> {
                if (responseBody.nextStep.linking?.isRequired ?: false &&
                    doNotAllowCreateLink(initiationContext, callContext)
                ) {
                    // Stop execution and ask user for input
                    UserInitiationContextRequired(nextStepData)
                } else {
                    ContinueAuthentication(
                        authenticationSession = handleIdentityProviderTokenResponse(responseBody, resolvedIntuitBaggage, responseBody.federationToken, true),
                        nextStepData = nextStepData,
                    )
                }
            }
        }
    }

    /**
     * The v1 exchange. There is no metric broadcast and no linking gate, and the federation token
     * comes from a response header instead of the body.
     */
    override suspend fun signInWithIdentityProvider(
        intendedSecurityCategory: SecurityCategory,
        partnerIdToken: String,
        scopes: List<String>,
        intuitBaggage: IntuitBaggage,
        initiationContext: InitiationContext,
        intentFeatureName: String,
        callContext: CallContext,
    ): IdentityProviderTokenResult {

        val authorizationHeader = oAuthClient.getBasicAuthorizationHeader()
        val call = httpService.post(
            endpoint = "v1/federation/tokens/bearer",
            body = IdentityProviderTokenRequest(
                partnerIdToken = partnerIdToken,
                clientCapability = IdentityProviderTokenRequest.ClientCapability(
                    identityClient.clientCapabilitySet,
                ),
            ),
            requestSerializer = IdentityProviderTokenRequest.serializer(),
        ).header("Authorization", authorizationHeader)
            .intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifier)
            .riskProfile(context = RiskProfilerCallingContext.SIGN_IN_IDENTITY_PROVIDER)
        val response = call.executeRequest(IdentityProviderFederationTokenResponse.serializer(), FederationServiceErrorResponse.serializer())
        val responseBody = response.body
        // This header is optional. If it is absent, tokens?.first() yields null and the session
        // carries no federation token.
        val tokens = response.headers["intuit_federation_token"]
        val intuitBaggages = response.headers["intuit_baggage"]
            ?: throw FederationServiceTypeError.UnexpectedResponseValue
        val resolvedIntuitBaggage = createIntuitCompositeBaggage(
            intuitBaggage,
            IntuitBaggage(intuitBaggages.first()),
        )
        resolvedIntuitBaggage.getValue(IntuitBaggageAttribute.SecuredExternalUserId)
            ?: throw FederationServiceTypeError.MissingResponseValue(IntuitBaggageAttribute.SecuredExternalUserId.value)

        resolvedIntuitBaggage.getValue(IntuitBaggageAttribute.ExternalSessionId)
            ?: throw FederationServiceTypeError.MissingResponseValue(IntuitBaggageAttribute.ExternalSessionId.value)

        // NONE yields a full session and STEP_UP a restricted one. Neither result gets next-step
        // data.
        return when (responseBody.successCode) {
            IdentityProviderFederationTokenResponse.NextStep.NONE -> {
                NothingElseRequired(
                    authenticationSession =
                    handleIdentityProviderTokenResponse(responseBody, resolvedIntuitBaggage, tokens?.first(), false),
                )
            }
            IdentityProviderFederationTokenResponse.NextStep.STEP_UP -> {
                ContinueAuthentication(
                    authenticationSession =
                    handleIdentityProviderTokenResponse(responseBody, resolvedIntuitBaggage, tokens?.first(), true),
                )
            }
        }
    }

    /**
     * Returns true if the current initiation context does NOT support a link account initiation.
     */
    fun doNotAllowCreateLink(
        initiationContext: InitiationContext,
        callContext: CallContext,
    ): Boolean {
        // For example, a User initiation allows linking unless the call is a prefetch, while an
        // App initiation never allows it.
        return when (initiationContext) {
            is InitiationContext.User -> callContext == CallContext.PreFetchContext
            is InitiationContext.App -> true
        }
    }

    /**
     * Checks run in this order: access_token, expires_in, refresh_token,
     * x_refresh_token_expires_in, then the id token. The first missing value is the one thrown,
     * named by its wire field.
     */
    @Throws(FederationServiceTypeError::class)
    fun handleIdentityProviderTokenResponse(
        tokenResponse: FederationTokenResponse,
        intuitBaggage: IntuitBaggage,
        responseToken: String?,
        isAccessTokenRestricted: Boolean,
    ): IdentityProviderAuthenticationSession {
        val accessTokenData =
            OAuthTokenData(
                tokenResponse.accessToken ?: throw FederationServiceTypeError.MissingResponseValue(
                    "access_token",
                ),
                tokenResponse.expiresIn ?: throw FederationServiceTypeError.MissingResponseValue(
                    "expires_in",
                ),
            )
        val refreshTokenData =
            OAuthTokenData(
                tokenResponse.refreshToken ?: throw FederationServiceTypeError.MissingResponseValue(
                    "refresh_token",
                ),
                tokenResponse.refreshTokenExpiresIn ?: throw FederationServiceTypeError.MissingResponseValue(
                    "x_refresh_token_expires_in",
                ),
            )
        // The access token and refresh token pair becomes the session's OAuth data whether or not
        // access is restricted.
        val sessionData = IdentityProviderOAuthSessionData(
            accessTokenData,
            refreshTokenData,
        )
        // For a restricted session all three values are null. Otherwise idToken and username are
        // non-null, and the pseudonym may still be null.
        val (idToken, userIdPseudonym, username) = extractIdToken(tokenResponse, isAccessTokenRestricted)
        return IdentityProviderAuthenticationSession(
            oAuthSessionData = sessionData,
            userIdPseudonym,
            username,
            idToken = idToken,
            intuitBaggage = intuitBaggage,
            federationToken = responseToken,
            tokenResponse = tokenResponse,
        )
    }

    @Throws(FederationServiceTypeError::class)
    fun extractIdToken(
        identityProviderTokenResponse: FederationTokenResponse,
        isAccessTokenRestricted: Boolean,
    ): Triple<String?, String?, String?> {
        // A restricted session skips the id token entirely, so a missing or malformed id token
        // does not fail a step-up.
        if (isAccessTokenRestricted) {
            return Triple(null, null, null)
        }
        val idToken = (
            identityProviderTokenResponse.idToken
                ?: throw FederationServiceTypeError.MissingResponseValue(
                    "id_token",
                )
            )
        // Only the payload claims are read here. The pseudonym is passed through even when absent,
        // but a missing username aborts the exchange.
        val idTokenPayload = JSONWebToken(idToken)
        val userIdPseudonym = idTokenPayload.userIdPseudonym
        val username: String = idTokenPayload.username ?: throw FederationServiceTypeError.MissingResponseValue(
            "preferred_username",
        )
        return Triple(idToken, userIdPseudonym, username)
    }

    /**
     * The message is also the exception message. toString returns it alone, so logs show the
     * description without the class name.
     */
    sealed class FederationServiceTypeError(val errorDescription: String) : Exception(errorDescription) {

        /**
         * A single shared instance for a missing intuit_baggage header.
         */
        object UnexpectedResponseValue : FederationServiceTypeError("Unexpected response value")

        /**
         * As a data class, two errors are equal when they name the same field, for example
         * MissingResponseValue("id_token").
         */
        data class MissingResponseValue(val value: String) :
            FederationServiceTypeError("Missing response value: '$value'")

        override fun toString() = errorDescription
    }
}
