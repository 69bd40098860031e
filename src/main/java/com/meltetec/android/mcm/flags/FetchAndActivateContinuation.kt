/*
 * Chains after the defaults task, whatever its outcome, and starts a Remote Config
 * fetch-and-activate whose Boolean task takes its place.
 */
package com.meltetec.android.mcm.flags

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FetchAndActivateContinuation(private val firebaseConfig: FirebaseRemoteConfig): Continuation<Void?, Task<Boolean>> {
    override fun then(task: Task<Void?>): Task<Boolean> {
        return firebaseConfig.fetchAndActivate()
    }
}
