/*
 * Runs the server side of a FIDO2 passkey authentication in two calls. init sends the
 * authenticator's message to the verifier-initialization service, along with the app intent, a
 * risk-profiling session id and the device id, and returns the server's reply message. finish
 * sends the client's response to the FIDO auth-finish endpoint and stores the returned code or
 * token on the identity client. init must succeed first, because it sets verifierSessionId, which
 * finish forwards.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.fido.FidoServiceRegAuthTransaction
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.ServiceFinishMessage
import com.intuit.identity.fido.ServiceInitMessage
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

internal class IntuitNNLSIOFidoServiceAuthTransaction(
    val identityClient: IdentityClient,
    val clientId: String,
    val input: IntuitFidoAuthInput,
    val optionId: String?,
    val policyName: String,
    val useClientCredentials: Boolean
) : FidoServiceRegAuthTransaction {
    /**
     * Set only by a successful init; if finish runs without one, null is passed through to
     * authFinish.
     */
    var verifierSessionId: String? = null
    override suspend fun init(message: String): ServiceInitMessage {
        val authorizationClient = identityClient.authorizationClient
        val feature = identityClient.sioFeature
        val intuitAppGroup = identityClient.configuration.resolvedIntuitAppGroup.text
        val assetAlias = identityClient.configuration.assetAlias.value
        // When the configuration names no intended category, the Orange category's text is sent
        // instead.
        val securityCategory = identityClient.configuration.intendedSecurityCategory
            ?.text ?: SecurityCategory.Orange.text
        val scopes = authorizationClient.scopes
        val redirectUrl = identityClient.authorizationClient.configurationUtilInternal.redirectUrl
        val response =
            feature.initializeVerifierWithCredential(
                input=InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput(
                intent = Intent(
                    appGroup = intuitAppGroup,
                    assetAlias = assetAlias,
                    securityCategory = securityCategory,
                    scopes = scopes,
                    redirectUri = redirectUrl
                ),
                protocol = InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol.FIDO2,
                optionId = optionId,
                profilingId = authorizationClient.riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_INITIALIZE_VERIFIER_WITH_CREDENTIAL).sessionId,
                deviceId = identityClient.deviceIdentifier.get(),
                passkey = InitializeVerifierWithCredentialRequest.PasskeyInput(
                    policyName = policyName,
                    message = message
                )
            ),
            useClientCredentials)
        // Any result other than the FIDO2 success variant throws, so a failed init leaves
        // verifierSessionId as it was and returns no message.
        if(response !is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeFido2WithCredentialSuccess)
        {
            throw IntuitIdentityException(message = "Something went wrong")
        }

        verifierSessionId=response.verifierSessionId

        return ServiceInitMessage(response.message)
    }

    override suspend fun finish(message: String): ServiceFinishMessage {
        val feature = identityClient.fidoFeature
        val response =
            feature.authFinish(input.userPseudonymId,
                clientId,
                input.authenticatorType.nnlPolicy,
                message,
                verifierSessionId)

        // This overwrites any verifierToken the identity client already held, so later callers see
        // this transaction's code or token.
        identityClient.verifierToken = response.codeOrToken
        return ServiceFinishMessage(response.message)
    }
}
