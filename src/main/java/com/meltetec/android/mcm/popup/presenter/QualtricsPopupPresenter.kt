/*
 * Asks the survey broker to show a Qualtrics survey and suspends until the broker's display
 * callback reports the outcome, giving up after two seconds. The callback's Boolean becomes the
 * result of show, and a timeout yields false.
 */
package com.meltetec.android.mcm.popup.presenter

import androidx.fragment.app.FragmentActivity

import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import timber.log.Timber

class QualtricsPopupPresenter @Inject constructor(
    private val qualtricsSurveyBroker: QualtricsSurveyBroker
) : PopupPresenter<Popup.Qualtrics> {
    override suspend fun show(activity: FragmentActivity, popup: Popup.Qualtrics): Boolean {
        return try {
            withTimeout(2.seconds) {
                // Turns the broker's display callback into a suspending result; if the callback
                // never fires, withTimeout cancels this wait.
                suspendCancellableCoroutine { cont ->
                    qualtricsSurveyBroker.tryShowSurvey(onDisplayResult = { cont.resume(it) })
                }
            }
        } catch (e: TimeoutCancellationException) {
            Timber.e(e, "Timeout trying to show qualtrics survey...")
            false
        }
    }
}
