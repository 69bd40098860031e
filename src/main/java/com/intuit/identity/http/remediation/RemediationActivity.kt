/*
 * Base for remediation screens that report their outcome as internal events tagged with the
 * EventId extra and then close. Back press counts as cancellation unless a subclass overrides
 * onBackPressedCallback.
 */
package com.intuit.identity.http.remediation

import android.os.Bundle
import androidx.activity.addCallback
import com.intuit.identity.InternalEvent.Remediation.Canceled
import com.intuit.identity.InternalEvent.Remediation.Completed
import com.intuit.networking.remediation.RemediationCanceledException

abstract class RemediationActivity : IdentityClientActivity() {

    val eventId: String by lazy {
        // A missing extra throws RemediationCanceledException on first read, for example inside
        // completeRemediation or cancelRemediation.
        intent.getStringExtra("EventId") ?: throw RemediationCanceledException
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this) {
            onBackPressedCallback()
        }
    }

    open fun onBackPressedCallback() {
        cancelRemediation()
    }

    fun completeRemediation() {
        identityClient.internalEvents.tryEmit(Completed(eventId))
        this.finish()
    }

    fun cancelRemediation() {
        identityClient.internalEvents.tryEmit(Canceled(eventId))
        this.finish()
    }
}
