/*
 * Completion handler that cancels the job held in a shared reference, if one is stored, and
 * swallows any exception raised while cancelling.
 */
package com.intuit.identity.http.remediation

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class CollectJobCancellation(private val collectInternalEventsJob: Ref.ObjectRef<Job?>) :
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        try {
            collectInternalEventsJob.element?.cancel()
        } catch (e: Exception) {
            // Failures while cancelling the collector are ignored
        }
    }
}
