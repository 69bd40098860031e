/*
 * Decides whether the Qualtrics survey popup should appear. It requires survey consent, the
 * feature flag, a recorded last launch passing the 30-day check, and a sent campaign. It then asks
 * the survey broker for a general survey, waiting at most two seconds. A failed check or a timeout
 * yields null.
 */
package com.meltetec.android.mcm.feedback.survey

import android.content.Context

import com.meltetec.android.mcm.feedback.AndroidTimeProvider
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupCriteria

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import timber.log.Timber

class QualtricsPromptCriteria @Inject constructor(
    private val repository: QualtricsRepository,
    private val timeProvider: AndroidTimeProvider,
    private val flagManager: FlagManager,
    private val oneTrustConsentBroker: OneTrustConsentBroker,
    private val qualtricsSurveyBroker: QualtricsSurveyBroker
) : PopupCriteria<Popup.Qualtrics> {

    /**
     * Runs quick local checks in order and returns false at the first one that fails.
     */
    fun showSurveyPostTriggers(): Boolean {
        val appUsage = repository.getAppUsage()

        if (!flagManager.getBoolean(FeatureFlags.QUALTRICS_SURVEY)) return false
        // when appUsage.lastLaunch = 0 that means the value hasn't been set yet, so the criteria is not met
        if (appUsage.lastLaunch == 0L) return false
        // A nonzero last launch that fails withInDays against 30 also rejects the survey.
        if (!timeProvider.withInDays(appUsage.lastLaunch, 30L)) return false
        if (!repository.getAppUsage().hasSentOneCampaign) return false

        return true
    }

    override suspend fun shouldShowPopup(context: Context): Popup.Qualtrics? {
        return try {
            val consent = oneTrustConsentBroker.getConsentByKey(ConsentKey.SEGMENT_AND_SURVEYS)

            // Any consent status other than DENIED or UNSET passes, and because && short-circuits,
            // the local triggers run only after consent passes.
            if (consent.status !in listOf(ConsentStatus.DENIED, ConsentStatus.UNSET) &&
                showSurveyPostTriggers()
            ) {
                // If the broker callback never fires within two seconds, withTimeout cancels the
                // wait and throws, which the catch below turns into null.
                withTimeout(2.seconds) {
                    // Bridges the callback-based survey check into a suspending call
                    suspendCancellableCoroutine { continuation ->
                        qualtricsSurveyBroker.hasGeneralSurveyToShow { hasSurvey ->
                            continuation.resume(if (hasSurvey) Popup.Qualtrics else null)
                        }
                    }
                }
            } else {
                null
            }
        } catch (e: TimeoutCancellationException) {
            Timber.e(e, "Timeout trying to check qualtrics if survey should be shown...")
            null
        }
    }

    companion object
}
