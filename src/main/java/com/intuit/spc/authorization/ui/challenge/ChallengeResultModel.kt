/*
 * A view model holding one event stream for each outcome a challenge fragment can report.
 * BaseChallengeWithSubChallengesFragment observes every stream of each attached sub-challenge and
 * routes it to its matching hook.
 */
package com.intuit.spc.authorization.ui.challenge

import androidx.lifecycle.ViewModel

import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.common.LiveEvent

class ChallengeResultModel : ViewModel() {
    val challengeTypeCompleted = LiveEvent<AuthChallenge>()
    val challengeSkippedEvent = LiveEvent<String?>()
    val challengeSelectedEvent = LiveEvent<ChallengeOption?>()
    val challengePassedEvent = LiveEvent<Unit>()
    val challengeFailedEvent = LiveEvent<Unit>()
    val challengeFlowAbortedEvent = LiveEvent<Unit>()
    internal val additionalChallengeRequiredEvent = LiveEvent<AdditionalChallenge>()
}
