// Stand-in for Firebase Crashlytics (not served by the registry): no crash reports are sent;
// what would be reported is written to the debug log.
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {

    fun log(message: String) = Timber.d("crashlytics: %s", message)

    fun setCustomKey(key: String, value: String) = Timber.d("crashlytics key %s=%s", key, value)

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun setUserId(id: String) = Timber.d("crashlytics user %s", id)

    fun recordException(throwable: Throwable) = Timber.d(throwable, "crashlytics exception")

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
