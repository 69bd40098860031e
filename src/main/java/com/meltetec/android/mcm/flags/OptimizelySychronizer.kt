/*
 * Starts Optimizely with the given context and only logs the outcome in the start callback: the
 * project id on success, an error otherwise.
 */
package com.meltetec.android.mcm.flags

import android.content.Context
import com.optimizely.ab.android.sdk.OptimizelyManager
import timber.log.Timber

class OptimizelySychronizer(@JvmField val optimizelyManager: OptimizelyManager) {
    fun initializeOptimizelyConfig(context: Context) {
        // The null argument supplies no bundled datafile resource.
        optimizelyManager.initialize(context, null) { optimizely ->
            if (optimizely.isValid) {
                // A valid client without a project config logs nothing.
                optimizely.projectConfig?.let {
                    Timber.d(
                        "Optimizely successfully initialized for project id %s",
                        it.projectId
                    )
                }
            } else Timber.e("Failed to initialize Optimizely")
        }
    }
}
