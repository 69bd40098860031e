/*
 * Sets up Firebase Remote Config and suspends until values are fetched and activated.
 * initializeRemoteConfigAsync starts setting defaults built from the Firebase-sourced flags,
 * subscribes to the push topic and then applies settings. When the settings task finishes,
 * ConfigSettingsCompleteListener chains the defaults task into fetch-and-activate, and
 * ActivationCompleteListener resumes the caller. A shared-preferences staleness flag sets the
 * minimum fetch interval, and setCacheStaleness clears it after a successful activation.
 */
package com.meltetec.android.mcm.flags

import android.app.Activity
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import org.joda.time.Hours
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

class FirebaseRemoteConfigSynchronizer(
        private val sharedPreferences: RxSharedPreferences,
        private val gson: Gson
) {
    companion object {
        /**
         * 12 hours in seconds, which is 43200. It is the minimum fetch interval when the cache is
         * not stale.
         */
        val standardCacheDuration: Int = Hours.hours(12).toStandardSeconds().seconds

        private fun onPushSubscriptionComplete(task: Task<*>) {
            if (task.isSuccessful) {
                Timber.i("Subscribed to PUSH_RC events")
            }
            else {
                Timber.e("Failed to subscribe to PUSH_RC events")
            }
        }
    }

    suspend fun initializeRemoteConfigAsync(activity: Activity): Boolean {
        val firebaseConfig = FirebaseRemoteConfig.getInstance()
        val defaultsSync = firebaseConfig.setDefaultsAsync(firebaseDefaultValues())
        subscribeToRemoteConfigPushNotifications()

        // A stale cache sets the minimum interval to 0, so the next fetch goes to the server
        // instead of reusing values cached within the last 12 hours.
        val cacheDuration: Long = if (isCacheStale()) 0 else standardCacheDuration.toLong()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(5)
                .setMinimumFetchIntervalInSeconds(cacheDuration)
                .build()

        // Suspends until ActivationCompleteListener resumes cont. The defaults task started above
        // is waited on only after the settings task completes.
        return suspendCoroutine { cont ->
            firebaseConfig.setConfigSettingsAsync(configSettings)
                    .addOnCompleteListener(ConfigSettingsCompleteListener(defaultsSync,
                            activity,
                            firebaseConfig,
                            this,
                            cont))
        }
    }

    fun setCacheStaleness(stale: Boolean) {
        Timber.i("Setting Remote Config Cache Staleness to $stale")
        sharedPreferences.getBoolean("remote_config_stale_shared_prefs", false).set(stale)
    }

    fun isCacheStale(): Boolean {
        // An unset preference reads as false, so a fresh install counts as not stale.
        return sharedPreferences.getBoolean("remote_config_stale_shared_prefs", false).get() ?: false
    }


    // Subscribes to the PUSH_RC messaging topic used for remote config push messages
    fun subscribeToRemoteConfigPushNotifications() {
        FirebaseMessaging.getInstance()
                .subscribeToTopic("PUSH_RC")
                .addOnCompleteListener(::onPushSubscriptionComplete)
    }



    fun firebaseDefaultValues(): Map<String, String> {
        val flagsWithFirebaseSource = FeatureFlags.firebaseFlags
        return flagsWithFirebaseSource.associate {
            it.primaryKey to
                    if (it.type == FeatureFlag.Type.OBJECT) {
                        gson.toJson(it.defaultValue.currentObject)
                    }
                    else {
                        it.defaultValue.currentString
                    }
        }
    }
}
