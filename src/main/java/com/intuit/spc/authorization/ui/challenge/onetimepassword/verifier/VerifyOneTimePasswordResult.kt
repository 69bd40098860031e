package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption

/**
 * Represents the result of verifying a one-time password.
 * Used to handle the outcome of a verification attempt.
 */
sealed class VerifyOneTimePasswordResult {

    /**
     * Indicates that the verification was successful.
     */
    data class Passed(
        /**
         * The optional authentication challenge that is returned after a successful verification.
         */
        val challenge: AuthChallenge? = null,
    ) : VerifyOneTimePasswordResult()

    /**
     * Indicates that additional authentication is required.
     */
    data class RequiresEvaluation(
        /**
         * A list of additional challenge options for authentication, or null if no further options are provided.
         */
        val challengeOptions: List<ChallengeOption>? = null,

        /**
         * The optional username.
         */
        val username: String? = null,
    ) : VerifyOneTimePasswordResult()
}
