package com.meltetec.android.mcm.flags

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.Continuation

/**
 * Links applying settings, waiting on defaults and fetch-and-activate into one chain that ends by
 * resuming cont.
 */
class ConfigSettingsCompleteListener(
        private val defaultSync: Task<Void>,
        private val activity: Activity,
        private val firebaseConfig: FirebaseRemoteConfig,
        private val synchronizer: FirebaseRemoteConfigSynchronizer,
        private val cont: Continuation<Boolean>
): OnCompleteListener<Void> {

    /**
     * Runs whether or not the settings task succeeded; the result listener is not bound to the
     * activity's lifecycle, so cont is always resumed.
     */
    override fun onComplete(task: Task<Void>) {
        defaultSync
                .continueWithTask(FetchAndActivateContinuation(firebaseConfig))
                .addOnCompleteListener(ActivationCompleteListener(synchronizer, cont))
    }
}
