/*
 * Collects the link-disclosure result each time the activity reaches RESUMED, cancels collection
 * when it drops below RESUMED, and restarts on the next resume.
 */
package com.intuit.identity.partnerauth

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedSuspendLambda(
    private val activity: PartnerSignInActivity,
    private val fragment: Fragment
) {
    /**
     * This call suspends until the activity is destroyed, so it must run in its own coroutine.
     */
    suspend fun run() {
        activity.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            // A new collector is created on each resume, so each resume waits for one fresh
            // result.
            LinkDisclosureCollector(
                fragment = fragment,
                activity = activity
            ).collect()
        }
    }
}
