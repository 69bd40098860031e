/*
 * Declares the suspend calls to the identity server's FIDO endpoints, each taking the FIDO message
 * as a string. regInit, dereg and authInit answer with a raw string, while the two finish calls
 * answer with decoded response types.
 */
package com.intuit.identity.feature.fido.http

import com.intuit.identity.feature.fido.FidoAuthFinishResponse
import com.intuit.identity.feature.fido.FidoRegFinishResponse

/** The identity server's FIDO calls: registration, authentication, deletion and listing of credentials. */
interface FidoService {
    suspend fun regInit(policy: String, message: String): String
    suspend fun regFinish(policy: String, message: String): FidoRegFinishResponse
    suspend fun dereg(registrationHandle: String?, message: String): String
    suspend fun authInit(userIdPseudonym: String?, clientId: String, policy: String, message: String): String
    /**
     * Takes authInit's arguments plus a nullable verifierSessionId.
     */
    suspend fun authFinish(userIdPseudonym: String?, clientId: String, policy: String, message: String, verifierSessionId: String?): FidoAuthFinishResponse
    suspend fun listFidoCredentials(protocolFamily: FidoCredentialProtocolFamily): ListFidoCredentialsResponse
}
