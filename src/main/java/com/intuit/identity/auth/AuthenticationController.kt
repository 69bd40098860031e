/*
 * Wraps identity-client calls for two sign-in steps: checking whether an account can sign in, and
 * signing in with consent. The check sets the client's shared baggage to an account-creation scope
 * and starts authentication with a client-credentials token. It then turns the result, or a
 * user-not-found error, into a CanSignInResponse. Consent sign-in collects intent, device and risk
 * data from the same client and forwards them to the SIO feature along with the client's current
 * baggage.
 */
package com.intuit.identity.auth

import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityGraphQLException
import com.intuit.identity.Logger
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.federation.http.createScopeAreaBaggage
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithConsentRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.internal.signinup.signup.CanSignInInput
import com.intuit.identity.internal.signinup.signup.CanSignInResponse
import com.intuit.identity.network.AuthChallenge
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

class AuthenticationController(val identityClient: IdentityClient) {

    /**
     * Checks whether an account exists for the given input by starting authentication with a client credentials
     * access token. The baggage of the identity client is restored afterwards.
     */
    @Throws(IntuitIdentityGraphQLException::class, AccessDeniedException::class)
    internal suspend fun canSignInWithClient(input: CanSignInInput): CanSignInResponse {
        // The caller's baggage is saved so the finally block can restore it after success, a
        // mapped error or a rethrow; signInWithConsent reads this same field.
        val currentBaggage = identityClient.intuitBaggage
        return try {
            identityClient.intuitBaggage = createScopeAreaBaggage("account_creation")

            // Only the field that matches the input's subtype is non-null, and the other two are
            // passed as null.
            @Suppress("MoveVariableDeclarationIntoWhen")
            val result = identityClient.startAuthentication(
                (input as? CanSignInInput.Phone)?.phoneNumber,
                (input as? CanSignInInput.Email)?.email,
                (input as? CanSignInInput.Username)?.username,
                null,
                null,
                false,
                identityClient.oAuthClient.getClientCredentialsAccessToken(),
                true,
            )

            when (result) {
                is AuthResult.ChallengeRequired -> {
                    val accountNotExistOption =
                        result.challengeOptions.firstOrNull { it.type == AuthChallenge.INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER }
                    val appToAppOption =
                        result.challengeOptions.firstOrNull { it.type == AuthChallenge.FEDERATED_SSO || it.type == AuthChallenge.FEDERATED_SSO_ALREADY_CONSENTED }
                    // A branding-consent challenge or a federated SSO challenge marks the response
                    // as needing an identity provider and attaches the challenge result; both
                    // branches build the same response, and branding consent is checked first.
                    if (accountNotExistOption != null) {
                        CanSignInResponse(
                            canSignInWithClient = true,
                            identityProviderRequired = true,
                            signInResponse = result
                        )
                    } else if (appToAppOption != null) {
                        CanSignInResponse(
                            canSignInWithClient = true,
                            identityProviderRequired = true,
                            signInResponse = result
                        )
                    } else {
                        // Any other challenge still counts as able to sign in, with no identity
                        // provider required and no result attached.
                        CanSignInResponse(canSignInWithClient = true)
                    }
                }

                is AuthResult.Passed -> {
                    CanSignInResponse(canSignInWithClient = true)
                }
            }
        } catch (error: Exception) {
            Logger.getInstance().log(error)
            // Only a GraphQL error of type USER_NOT_FOUND becomes a negative answer; every other
            // exception is logged and then rethrown.
            if (error is IntuitIdentityGraphQLException && error.errorType == IdentityServerException.IdentityServerErrorType.USER_NOT_FOUND) {
                CanSignInResponse(canSignInWithClient = false)
            } else {
                throw error
            }
        } finally {
            identityClient.intuitBaggage = currentBaggage
        }
    }

    /**
     * Signs in with consent for the given option, using the client capability set, device identifier and
     * risk profiling session of the identity client.
     */
    internal suspend fun signInWithConsent(optionId: String, useClientCredentials: Boolean = true): SignInWithConsentRequest.Result {
        val sioFeature = identityClient.sioFeature

        // The security category falls back to Orange when the configuration sets none.
        val intent = Intent(
            identityClient.configuration.resolvedIntuitAppGroup.text,
            identityClient.configuration.assetAlias.value,
            identityClient.configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
            identityClient.configuration.scopes,
            identityClient.configurationUtil.redirectUrl
        )

        val clientCapabilitySet = identityClient.clientCapabilitySet

        val deviceId = identityClient.deviceIdentifier.get()

        // Only the session id of the risk profile for the sign-in-with-consent context is sent, as
        // the profiling id.
        val riskSessionId = identityClient.riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_WITH_CONSENT).sessionId

        val input = SignInWithConsentRequest.Input(
            optionId = optionId,
            intent = intent,
            clientCapabilitySet = clientCapabilitySet,
            deviceId = deviceId,
            profilingId = riskSessionId
        )

        // Sends whatever baggage the client holds at call time, unlike canSignInWithClient, which
        // sets its own scope for the length of its call.
        return sioFeature.signInWithConsent(input, useClientCredentials, identityClient.intuitBaggage)
    }
}
