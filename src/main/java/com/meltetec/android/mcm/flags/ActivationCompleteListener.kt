/*
 * Completes the suspended Remote Config start-up when fetch-and-activate ends: a successful task
 * clears the stored staleness flag through the synchronizer and resumes the coroutine with true,
 * while a failed task resumes it with false.
 */
package com.meltetec.android.mcm.flags

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ActivationCompleteListener(
        private val synchronizer: FirebaseRemoteConfigSynchronizer,
        private val cont: Continuation<Boolean>
): OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Timber.i("Successfully activated Firebase Remote Config values")
            synchronizer.setCacheStaleness(false)
            cont.resume(true)
        }
        else {
            Timber.i("Failed to activate Firebase Remote Config values. Either " +
                    "none were present or they were already activated.")
            cont.resume(false)
        }
    }
}
