package com.intuit.spc.authorization.ui.challenge

import android.os.Parcelable
import android.widget.ImageButton
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.ui.async.AsyncTaskFragment

abstract class BaseChallengeFragment<T : Parcelable> : AsyncTaskFragment<T>() {

    // Communicates challenge results
    val challengeResultModel: ChallengeResultModel by lazy {
        // Scoped to this fragment, so each challenge fragment gets its own model. It is created on
        // first access, which must happen while the fragment is attached.
        ViewModelProvider(this).get(ChallengeResultModel::class.java)
    }

    /**
     * If [parentFragment] is a [ChallengeAnalyticsProvider], retrieves any additional screen attributes that
     * should be provided for the current screen when broadcasting a screen load event.
     * @return Any additional attributes to provide on screen load, or an empty map if none
     */
    val additionalScreenAttributes: Map<MetricsAttributeName, String> get() {
        // Copied into a local so the is-check below can smart-cast it; the property getter cannot
        // be smart-cast.
        val parentFragment = parentFragment
        val analyticsProvider = if (parentFragment is ChallengeAnalyticsProvider) parentFragment else null
        return analyticsProvider?.provideAdditionalScreenAttributes() ?: emptyMap()
    }

    /**
     * Overrides must call super so that pressing back still reports the challenge as failed.
     */
    @CallSuper
    override fun backButtonClicked(backButton: ImageButton) {
        notifyChallengeFailed()
    }

    /**
     * Notifies [challengeResultModel] that the challenge was skipped.
     */
    @CallSuper
    open fun notifyChallengeSkipped(data: String?) {
        // setValue must run on the main thread, as in every notify method here.
        challengeResultModel.challengeSkippedEvent.setValue(data)
    }

    /**
     * Notifies [challengeResultModel] that we passed the challenge.
     */
    @CallSuper
    fun notifyChallengePassed(challengeType: AuthChallenge? = null) {
        // Set before the passed event so observers of that event can already read the completed
        // type, which is null when none is given.
        challengeResultModel.challengeTypeCompleted.setValue(challengeType)
        challengeResultModel.challengePassedEvent.setValue(Unit)
    }

    /**
     * Notifies [challengeResultModel] that the challenge failed.
     */
    @CallSuper
    fun notifyChallengeFailed() {
        challengeResultModel.challengeFailedEvent.setValue(Unit)
    }

    /**
     * Notifies [challengeResultModel] that the challenge flow was aborted.
     */
    fun notifyChallengeFlowAborted() {
        challengeResultModel.challengeFlowAbortedEvent.setValue(Unit)
    }

    /**
     * Notifies [challengeResultModel] that the challenge failed with an additional challenge
     * required.
     */
    @CallSuper
    fun notifyAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        challengeResultModel.additionalChallengeRequiredEvent.setValue(additionalChallenge)
    }

    /**
     * Notifies [ChallengeResultModel.challengeSelectedEvent] that the selected challenge is chosen
     * The challenge selected must be based on [com.intuit.identity.transactions.dataobjects.ChallengeOption]
     */
    fun notifyChallengeSelected(challenge: ChallengeOption?) {
        challengeResultModel.challengeSelectedEvent.setValue(challenge)
    }
}
