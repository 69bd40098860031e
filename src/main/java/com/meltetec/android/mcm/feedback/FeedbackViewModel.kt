/*
 * Decides when to show the feedback prompt and moves it through its steps based on what the user
 * picks. The show check reads stored app and modal usage from the repository, feature flags and
 * the time provider. Each user event logs an analytics event, then either moves stateFlow from
 * INITIAL to HAPPY_USER or UNHAPPY_USER, or closes the prompt. Every closing path stores the
 * current time and a next reprompt time through updateModalTimes, then emits a NavEvent on
 * navEventFlow.
 */
package com.meltetec.android.mcm.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedbackViewModel @Inject constructor(
    private val repository: FeedbackRepository,
    private val timeProvider: AndroidTimeProvider,
    private val flagManager: FlagManager,
    private val mcmAnalytics: McmAnalytics,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * With no replay or buffer, emit waits for subscribers to take the event, and an event emitted
     * while nobody collects is lost.
     */
    private val _navEventFlow = MutableSharedFlow<NavEvent>()
    val navEventFlow: SharedFlow<NavEvent> = _navEventFlow

    /**
     * Only INITIAL_YUP and INITIAL_NOT_REALLY change this state; every other event ends the prompt
     * through navEventFlow.
     */
    private val _stateFlow = MutableStateFlow(FeedbackPromptState.INITIAL)
    val stateFlow: StateFlow<FeedbackPromptState> = _stateFlow

    fun onEvent(event: FeedbackEvent) {
        // Each event runs in its own coroutine on the IO dispatcher, so repository writes and
        // emissions happen off the calling thread.
        viewModelScope.launch(dispatcherProvider.io()) {
            when (event) {
                FeedbackEvent.INITIAL_DISMISS -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalDismissed)
                    onUserDismissesModal()
                }

                FeedbackEvent.INITIAL_NOT_REALLY -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalNegativeExperiencePressed)
                    // With the survey flag off, a negative answer closes the prompt exactly as a
                    // dismiss would, using the same short or long reprompt choice.
                    if (flagManager.getBoolean(FeatureFlags.ENABLE_FEEDBACK_SURVEY)) {
                        _stateFlow.emit(FeedbackPromptState.UNHAPPY_USER)
                    } else {
                        onUserDismissesModal()
                    }
                }

                FeedbackEvent.INITIAL_YUP -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalPositiveExperiencePressed)
                    _stateFlow.emit(FeedbackPromptState.HAPPY_USER)
                }

                FeedbackEvent.HAPPY_USER_DISMISS -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalDismissed)
                    onUserDismissesModal()
                }

                FeedbackEvent.HAPPY_USER_LEAVE_REVIEW -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalLeaveReviewPressed)
                    onUserHitsLeaveReview()
                }

                FeedbackEvent.HAPPY_USER_MAYBE_LATER -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalMaybeLaterPressed)
                    onUserHitMaybeLater()
                }

                FeedbackEvent.UNHAPPY_USER_DISMISS -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalDismissed)
                    onUserDismissesModal()
                }

                FeedbackEvent.UNHAPPY_USER_LEAVE_FEEDBACK -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalLeaveFeedbackPressed)
                    onUserHitsLeaveFeedback()
                }

                FeedbackEvent.UNHAPPY_USER_MAYBE_LATER -> {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalMaybeLaterPressed)
                    onUserHitMaybeLater()
                }
            }
        }
    }

    /** Records an action that may prompt for feedback the next time the prompt is checked. */
    fun onTriggerActionOccurred() {
        // The flag stays set until shouldShowPromptBecauseTriggerOccurred reads and clears it.
        repository.setTriggerActionOccurred(true)
    }

    /**
     * The stored trigger is cleared before the show check runs, so one trigger leads to at most
     * one check, even when that check returns false.
     */
    fun shouldShowPromptBecauseTriggerOccurred(): Boolean {
        return if (repository.modalUsage.triggerActionOccurred) {
            repository.setTriggerActionOccurred(false)
            shouldShowPromptAfterTrigger()
        } else {
            false
        }
    }

    /**
     * Checks run in order and the first failure returns false. FeedbackModalPresented is logged
     * only when every check passes, so a call that returns true also counts as a showing.
     */
    fun shouldShowPromptAfterTrigger(): Boolean {
        // Do not show if feature flag is off
        if (!flagManager.getBoolean(FeatureFlags.FEEDBACK_MODAL_SHOW)) return false

        // Do not show if no app launch has been recorded
        val appUsage = repository.appUsage
        // A lastLaunch of 0 is treated as no launch having been recorded.
        if (appUsage.lastLaunch == 0L) return false

        // Or if their last launch was over 30 days ago
        if (!timeProvider.withInDays(appUsage.lastLaunch, 30)) return false

        val feedbackModalUsage = repository.modalUsage
        // make sure not neverShowAgain
        // make sure they've sent at least 1 campaign
        if (feedbackModalUsage.neverShowAgain || !appUsage.hasSentOneCampaign) return false

        // Make sure we've waited long enough to show
        val desiredRepromptTime = feedbackModalUsage.desiredRepromptTime
        // A value of 0 or less means no wait was set. For example, after a first dismiss at time T
        // the stored time is T plus 14 days, so a check 10 days later returns false.
        if (desiredRepromptTime > 0 && timeProvider.currentTime() < desiredRepromptTime) return false

        mcmAnalytics.logDynamicEvent(McmEcsEvent.FeedbackModalPresented)
        return true
    }

    /**
     * Maybe later always uses the short delay, however many times the prompt has been shown.
     */
    suspend fun onUserHitMaybeLater() {
        // set short reprompt time
        repository.updateModalTimes(timeProvider.currentTime(), getShortRepromptTime())
        _navEventFlow.emit(NavEvent.DISMISS)
    }

    suspend fun onUserDismissesModal() {
        // A lastShownModal of 0 is treated as the first showing.
        val repromptTime = if (repository.modalUsage.lastShownModal == 0L) {
            // 1st time they've seen it, short reprompt time
            getShortRepromptTime()
        } else {
            // 2nd+ time they've seen it, long reprompt time
            getLongRepromptTime()
        }

        repository.updateModalTimes(timeProvider.currentTime(), repromptTime)
        _navEventFlow.emit(NavEvent.DISMISS)
    }

    suspend fun onUserHitsLeaveReview() {
        // Set long reprompt time
        repository.updateModalTimes(timeProvider.currentTime(), getLongRepromptTime())
        _navEventFlow.emit(NavEvent.LEAVE_REVIEW)
    }

    suspend fun onUserHitsLeaveFeedback() {
        // Set long reprompt time
        repository.updateModalTimes(timeProvider.currentTime(), getLongRepromptTime())
        _navEventFlow.emit(NavEvent.LEAVE_FEEDBACK)
    }

    /**
     * Returns an absolute timestamp, not a duration. At current time T with the flag off, it
     * returns T + 1,209,600,000 ms (14 days); with the flag on, it returns T + 120,000 ms.
     */
    fun getShortRepromptTime(): Long {
        val reprompTime = if (flagManager.getBoolean(FeatureFlags.FEEDBACK_MODAL_SHORT_REPROMPT_TIMES)) {
            QA_RULE_SHORT_REPROMPT_MS
        } else {
            RULE_SHORT_REPROMPT_MS
        }

        return timeProvider.currentTimePlusMs(reprompTime)
    }

    /**
     * With the flag off, it returns now + 31,536,000,000 ms (365 days); with the flag on, it
     * returns now + 600,000 ms.
     */
    fun getLongRepromptTime(): Long {
        val reprompTime = if (flagManager.getBoolean(FeatureFlags.FEEDBACK_MODAL_SHORT_REPROMPT_TIMES)) {
            QA_RULE_LONG_REPROMPT_MS
        } else {
            RULE_LONG_REPROMPT_MS
        }

        return timeProvider.currentTimePlusMs(reprompTime)
    }

    /**
     * The QA values replace the normal ones whenever FEEDBACK_MODAL_SHORT_REPROMPT_TIMES is on.
     */
    companion object {
        private val RULE_SHORT_REPROMPT_MS = TimeUnit.DAYS.toMillis(14)
        private val QA_RULE_SHORT_REPROMPT_MS = TimeUnit.MINUTES.toMillis(2)
        private val RULE_LONG_REPROMPT_MS = TimeUnit.DAYS.toMillis(365)
        private val QA_RULE_LONG_REPROMPT_MS = TimeUnit.MINUTES.toMillis(10)
    }
}
