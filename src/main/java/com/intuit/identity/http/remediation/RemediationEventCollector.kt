/*
 * Resumes a suspended caller with a remediation outcome by collecting the identity client's
 * internal events. A Completed event with a matching event id resumes the continuation normally. A
 * matching Canceled event resumes it with RemediationCanceledException. Other event types and
 * other ids are ignored.
 */
package com.intuit.identity.http.remediation

import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalEvent
import com.intuit.identity.Logger
import com.intuit.networking.remediation.RemediationCanceledException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun collectRemediationEvents(
    identityClient: IdentityClient,
    eventId: String,
    continuation: CancellableContinuation<Unit>
) {
    // Nothing here stops collection after a resume; it runs until the calling coroutine is
    // cancelled, so a later matching event finds the continuation inactive and is only logged.
    identityClient.internalEvents.collect { event ->
        when (event) {
            is InternalEvent.Remediation.Completed -> {
                if (eventId == event.eventId) {
                    Logger.getInstance().logDebug("Remediation Completed: (\"${event.eventId}\")")
                    // The isActive check avoids resuming twice, which CancellableContinuation
                    // rejects with IllegalStateException, and skips a caller that was already
                    // cancelled.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    } else {
                        Logger.getInstance().logError("Received InternalEvent.Remediation.Completed but continuation is not active")
                    }
                }
            }

            is InternalEvent.Remediation.Canceled -> {
                if (eventId == event.eventId) {
                    Logger.getInstance().logDebug("Remediation Cancelled: (\"${event.eventId}\")")
                    if (continuation.isActive) {
                        continuation.resumeWithException(RemediationCanceledException)
                    } else {
                        Logger.getInstance().logError("Received InternalEvent.Remediation.Canceled but continuation is not active")
                    }
                }
            }

            else -> {
                // no-op
            }
        }
    }
}
