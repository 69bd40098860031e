/*
 * Verification outcome: the answers either need further evaluation or passed, optionally carrying
 * a verifier token.
 */
package com.intuit.spc.authorization.ui.challenge.identityproofing

sealed class VerifyIdentityProofingAnswersResult {
    object RequiresEvaluation : VerifyIdentityProofingAnswersResult()
    data class Passed(val verifierToken: String? = null) : VerifyIdentityProofingAnswersResult()
}
