/*
 * Exposes FIDO registration, deregistration, authentication and credential listing as suspend
 * calls. Each call forwards its arguments unchanged to a FidoService built over the given
 * OkHttpService and returns that service's result as is. No state is kept here beyond that one
 * shared service instance.
 */
package com.intuit.identity.feature.fido

import com.intuit.identity.feature.fido.http.FidoCredentialProtocolFamily
import com.intuit.identity.feature.fido.http.FidoService
import com.intuit.identity.feature.fido.http.ListFidoCredentialsResponse
import com.intuit.identity.feature.fido.http.okhttp.OkHttpFidoService
import com.intuit.identity.http.okhttp.OkHttpService

class FidoFeature(private val httpService: OkHttpService) {

    /**
     * Built on first use and reused afterwards, so constructing FidoFeature does not create the
     * FidoService.
     */
    private val fidoService: FidoService by lazy { OkHttpFidoService(httpService) }

    suspend fun regInit(
        policy: String,
        message: String,
    ): String {
        return fidoService.regInit(policy, message)
    }

    suspend fun regFinish(
        policy: String,
        message: String,
    ): FidoRegFinishResponse {
        return fidoService.regFinish(policy, message)
    }

    suspend fun dereg(
        registrationHandle: String?,
        message: String
    ): String {
        return fidoService.dereg(registrationHandle, message)
    }

    suspend fun authInit(
        userIdPseudonym: String?,
        clientId: String,
        policy: String,
        message: String,
    ): String {
        return fidoService.authInit(userIdPseudonym, clientId, policy, message)
    }

    suspend fun authFinish(
        userIdPseudonym: String?,
        clientId: String,
        policy: String,
        message: String,
        verifierSessionId: String? = null
    ): FidoAuthFinishResponse {
        return fidoService.authFinish(userIdPseudonym, clientId, policy, message, verifierSessionId)
    }

    /**
     * Internal, so only code in this module can list credentials.
     */
    internal suspend fun listFidoCredentials(protocolFamily: FidoCredentialProtocolFamily): ListFidoCredentialsResponse {
        return fidoService.listFidoCredentials(protocolFamily)
    }
}
