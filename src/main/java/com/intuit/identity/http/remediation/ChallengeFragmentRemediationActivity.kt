/*
 * Hosts a challenge fragment as a remediation screen and turns the fragment's result events into
 * completing or cancelling the remediation. Subclasses supply the fragment through createFragment.
 * onCreate first registers an attach listener on the fragment manager, then runs the superclass
 * setup, and only on a fresh start places the new fragment into the container. After recreation,
 * the fragment the manager restores is kept instead.
 */
package com.intuit.identity.http.remediation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment

abstract class ChallengeFragmentRemediationActivity : RemediationActivity() {

    /**
     * Called only when there is no saved state; the returned fragment replaces whatever is in the
     * fragment container.
     */
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // A challenge pass completes the remediation; failure, skip and abort all cancel it.
        // Observers follow this activity's lifecycle. Added before super.onCreate, which attaches the
        // fragment restored after recreation.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is BaseChallengeFragment<*>) {
                fragment.challengeResultModel.challengePassedEvent.observe(this@ChallengeFragmentRemediationActivity) {
                    this@ChallengeFragmentRemediationActivity.completeRemediation()
                }
                fragment.challengeResultModel.challengeFailedEvent.observe(this@ChallengeFragmentRemediationActivity) {
                    this@ChallengeFragmentRemediationActivity.cancelRemediation()
                }
                fragment.challengeResultModel.challengeSkippedEvent.observe(this@ChallengeFragmentRemediationActivity) {
                    this@ChallengeFragmentRemediationActivity.cancelRemediation()
                }
                fragment.challengeResultModel.challengeFlowAbortedEvent.observe(this@ChallengeFragmentRemediationActivity) {
                    this@ChallengeFragmentRemediationActivity.cancelRemediation()
                }
            }
        }

        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // The two false flags are not read by IdentityClientActivity.pushFragmentOntoStack, so
            // no back stack entry is added either way.
            pushFragmentOntoStack(createFragment(), false, false)
        }
    }
}
