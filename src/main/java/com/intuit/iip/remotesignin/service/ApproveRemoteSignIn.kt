/*
 * Sends a remote sign-in approval or denial for a polling reference through the client's factors
 * service, suspending until the call completes; neither function returns a value.
 */
package com.intuit.iip.remotesignin.service

import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.services.FactorsService

internal suspend fun HttpClient.approveRemoteSignIn(
    pollingReference: String
) {
    val request = FactorsService.RemoteSignInApproveRequest(pollingReference = pollingReference)
    factorsService
        .approve(request)
        .await()
}

internal suspend fun HttpClient.denyRemoteSignIn(
    pollingReference: String
) {
    val request = FactorsService.RemoteSignInDenyRequest(pollingReference = pollingReference)
    factorsService
        .deny(request)
        .await()
}
