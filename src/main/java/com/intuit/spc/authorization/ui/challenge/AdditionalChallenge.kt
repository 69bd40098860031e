/*
 * Defines the closed set of follow-up challenges a challenge screen can request.
 * BaseChallengeFragment.notifyAdditionalChallengeRequired posts one to
 * ChallengeResultModel.additionalChallengeRequiredEvent, and because the class is sealed, a when
 * over it can be exhaustive.
 */
package com.intuit.spc.authorization.ui.challenge

import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo

/**
 * List of possible additional challenges.
 */
sealed class AdditionalChallenge {
    /**
     * Carries no data, so one shared instance serves every request.
     */
    object PostAuthChallenges : AdditionalChallenge()

    data class PostAuthDigitalIdentityChallenge(
            val challengeOptions: List<ChallengeOption>,
            val userIdentifierInfo: UserIdentifierInfo) : AdditionalChallenge()

    data class PostCreditKarmaConsentChallenge(
            val challengeOptions: List<ChallengeOption>,
            val logoId: Int) : AdditionalChallenge()

    /**
     * userIdentifierInfo defaults to null, so callers may omit it, unlike in
     * PostAuthDigitalIdentityChallenge.
     */
    data class PostGoogleAuthenticatorChallenge(
        val challengeOptions: List<ChallengeOption>,
        val userIdentifierInfo: UserIdentifierInfo? = null) : AdditionalChallenge()

    data class PostAuthPasswordChallenge(
            val authResult: AuthResult) : AdditionalChallenge()
}
