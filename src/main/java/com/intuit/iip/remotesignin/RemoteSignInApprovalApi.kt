package com.intuit.iip.remotesignin

/**
 * The server calls behind the approval screen's two answers.
 */
interface RemoteSignInApprovalApi {
    suspend fun approve()
    suspend fun deny()
}
