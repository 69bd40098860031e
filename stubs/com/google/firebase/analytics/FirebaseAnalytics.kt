// Stand-in for Firebase Analytics (not served by the registry): an analytics service is not
// rebuilt; events and properties are only written to the debug log.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import timber.log.Timber

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) = Timber.d("analytics event %s %s", name, params)

    fun setUserProperty(name: String, value: String?) = Timber.d("analytics property %s=%s", name, value)

    fun setUserId(id: String?) = Timber.d("analytics user %s", id)

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) =
        Timber.d("analytics screen %s", screenClassOverride ?: screenName)

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
