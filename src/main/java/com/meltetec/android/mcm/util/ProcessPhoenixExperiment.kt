/*
 * Restarts the app process through ProcessPhoenix and, if that throws IllegalStateException, logs
 * the failure and retries with the package's launch intent.
 */
package com.meltetec.android.mcm.util

import android.content.Context
import android.content.Intent

import com.jakewharton.processphoenix.ProcessPhoenix

import timber.log.Timber

class ProcessPhoenixExperiment {
    companion object {
        fun triggerRebirth(context: Context) {
            try {
                // If the default rebirth fails, the package's launch intent is used as the fallback.
                ProcessPhoenix.triggerRebirth(context)
            } catch (e: IllegalStateException) {
                val launchIntent: Intent? = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)

                Timber.e(IllegalStateException("Failed to trigger rebirth, attempting to use launch intent $launchIntent"))
                // An exception from this second attempt is not caught here and reaches the caller;
                // launchIntent may be null if the package has no launch activity.
                ProcessPhoenix.triggerRebirth(context, launchIntent)
            }
        }
    }
}
