/*
 * Handles FIDO credential registration, authentication, deletion and listing against the identity
 * server, with each method posting one serializable request to its own endpoint and returning part
 * of the typed response body. Every call is built on the shared OkHttpService as a chain:
 * authorization type, flow identifier policy, a named metric, a risk profiler context, and then
 * executeAndFormat with the success and error body types. Registration is regInit followed by
 * regFinish under user authorization. Authentication is authInit followed by authFinish under
 * client authorization. The message string passed in is sent to the server, and the message it
 * returns is handed back to the caller.
 */
package com.intuit.identity.feature.fido.http.okhttp

import com.intuit.identity.feature.fido.FidoAuthFinishResponse
import com.intuit.identity.feature.fido.FidoRegFinishResponse
import com.intuit.identity.feature.fido.http.FidoCredentialProtocolFamily
import com.intuit.identity.feature.fido.http.FidoService
import com.intuit.identity.feature.fido.http.ListFidoCredentialsRequest
import com.intuit.identity.feature.fido.http.ListFidoCredentialsResponse
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException

import kotlinx.serialization.Serializable

class OkHttpFidoService(val httpService: OkHttpService) : FidoService {
    /**
     * These request and response types are visible only within this module, and under
     * kotlinx.serialization their property names become the JSON field names.
     */
    @Serializable
    internal data class InitializeAddFidoCredentialRequest(
        val policyName: String,
        val message: String,
    )

    /**
     * regInit reads only message from this body, so protocol and expiresInSecs are decoded but
     * never returned.
     */
    @Serializable
    internal data class InitializeAddFidoCredentialResponse(
        val protocol: String,
        val expiresInSecs: Long,
        val message: String,
    )

    @Serializable
    internal data class InitializeAuthenticateFidoRequest(
        val username: String?,
        val policyName: String,
        val message: String,
    )

    @Serializable
    internal data class InitializeAuthenticateFidoResponse(
        val protocol: String,
        val expiresInSecs: Long,
        val message: String,
    )

    /**
     * username and verifierSessionId are nullable and are copied from authFinish's arguments as
     * given.
     */
    @Serializable
    internal data class VerifyAuthenticateFidoRequest(
        val username: String?,
        val policyName: String,
        val message: String,
        val verifierSessionId: String?,
    )

    @Serializable
    internal data class VerifyAuthenticateFidoResponse(
        val protocol: String,
        val username: String,
        val message: String,
        val verifierToken: String,
    )

    @Serializable
    internal data class FinishAddFidoCredentialRequest(
        val policyName: String,
        val message: String,
    )

    @Serializable
    internal data class FinishAddFidoCredentialResponse(
        val protocol: String,
        val authenticatorHandle: String,
        val message: String,
    )

    /**
     * dereg sets only authenticatorHandle and message, so protocolFamily always keeps its default
     * of "all", and authenticatorHandle is null whenever dereg is given a null handle.
     */
    @Serializable
    internal data class DeleteFidoCredentialRequest(
        val authenticatorHandle: String? = null,
        val protocolFamily: String? = "all",
        val message: String,
    )

    @Serializable
    internal data class DeleteFidoCredentialResponse(
        val protocol: String,
        val message: String,
    )

    /**
     * Posts the policy and message under user authorization and returns the server's message
     * string unchanged.
     */
    override suspend fun regInit(policy: String, message: String): String {
        val response = httpService
            .post("v1/credentials/initialize/add-fido-credential", InitializeAddFidoCredentialRequest(policy, message))
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
            .broadcastMetric("FidoRegInit")
            .riskProfile(RiskProfilerCallingContext.FIDO_REG_INIT)
            .executeAndFormat<InitializeAddFidoCredentialResponse, FidoServiceErrorResponse>()

        return response.body.message
    }

    /**
     * Unlike the registration calls, this uses client authorization, and userIdPseudonym is sent
     * as username, possibly null.
     */
    override suspend fun authInit(userIdPseudonym: String?, clientId: String, policy: String, message: String): String {
        val response = httpService
            .post("v1/verifier/initialize/authenticate-fido", InitializeAuthenticateFidoRequest(userIdPseudonym, policy, message))
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
            .broadcastMetric("FidoAuthInit")
            .riskProfile(RiskProfilerCallingContext.FIDO_AUTH_INIT)
            .executeAndFormat<InitializeAuthenticateFidoResponse, FidoServiceErrorResponse>()

        return response.body.message
    }

    /**
     * Of this chain, only authFinish adds fidoTest() before executing.
     */
    override suspend fun authFinish(userIdPseudonym: String?, clientId: String, policy: String, message: String, verifierSessionId: String?): FidoAuthFinishResponse {
        val response = httpService
            .post("v1/verifier/verify/authenticate-fido", VerifyAuthenticateFidoRequest(userIdPseudonym, policy, message, verifierSessionId))
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
            .broadcastMetric("FidoAuthFinish")
            .riskProfile(RiskProfilerCallingContext.FIDO_AUTH_VERIFY)
            .fidoTest()
            .executeAndFormat<VerifyAuthenticateFidoResponse, FidoServiceErrorResponse>()

        // Only verifierToken and message from the body reach the result, so username and protocol
        // are dropped, and the last two constructor arguments are always null here.
        return FidoAuthFinishResponse(response.body.verifierToken, response.body.message, null, null)
    }

    /**
     * Returns the authenticatorHandle the server assigns together with its message, wrapped in
     * FidoRegFinishResponse.
     */
    override suspend fun regFinish(policy: String, message: String): FidoRegFinishResponse {
        val response = httpService
            .post("v1/credentials/finish/add-fido-credential", FinishAddFidoCredentialRequest(policy, message))
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("FidoRegFinish")
            .riskProfile(RiskProfilerCallingContext.FIDO_REG_FINISH)
            .executeAndFormat<FinishAddFidoCredentialResponse, FidoServiceErrorResponse>()

        return FidoRegFinishResponse(response.body.authenticatorHandle, response.body.message)
    }

    /**
     * Deletes under user authorization and returns only the server's message string.
     */
    override suspend fun dereg(registrationHandle: String?, message: String): String {
        val response = httpService
            .post("v1/credentials/delete-fido-credential", DeleteFidoCredentialRequest(authenticatorHandle = registrationHandle, message = message))
            .authorization(AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
            .broadcastMetric("FidoDereg")
            .riskProfile(RiskProfilerCallingContext.FIDO_DEREG)
            .executeAndFormat<DeleteFidoCredentialResponse, FidoServiceErrorResponse>()

        return response.body.message
    }

    /**
     * This call sets no flow identifier policy, and it is the only method here that turns a server
     * error into a normal result.
     */
    override suspend fun listFidoCredentials(protocolFamily: FidoCredentialProtocolFamily): ListFidoCredentialsResponse {
        // The try covers both building and executing the request, so an IUSServiceException from
        // anywhere in the chain reaches the catch below.
        return try {
            val response = httpService
                .post("v1/credentials/list-fido-credentials", ListFidoCredentialsRequest(protocolFamily))
                .authorization(AuthorizationCredentialType.User)
                .broadcastMetric("ListFidoCredentials") { httpResponse ->
                    // A missing registration is an expected outcome of this call
                    httpResponse.statusCode == 404
                }
                .riskProfile(RiskProfilerCallingContext.LIST_FIDO_CREDENTIALS)
                .executeAndFormat<ListFidoCredentialsResponse, FidoServiceErrorResponse>()

            // On success the decoded body is returned as is, including whatever protocol family
            // the server reports.
            response.body
        } catch (e: IUSServiceException) {
            // A user without registered credentials gets REGISTRATION_NOT_FOUND; report that as an empty list
            if (e.errorType == IdentityServerException.IdentityServerErrorType.REGISTRATION_NOT_FOUND)
                // The requested protocolFamily is echoed back with zero credentials, so the caller
                // cannot distinguish this from a server reply with an empty list. Any other error
                // type is rethrown unchanged.
                ListFidoCredentialsResponse(protocolFamily, emptyList())
            else
                throw e
        }
    }
}
