// Stand-in for Firebase Remote Config (not served by the registry): the members the app calls.
// Values come from the defaults set by the app; there is no config server: a fetch activates the values that the
// stand-in's setting SERVER_PROPERTY gives (a system property, e.g. -Dstandin.remote.config=dark_mode=true,plan_page=false).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) { defaults.forEach { (key, value) -> this.defaults[key] = value.toString() } }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** True when the fetched values (the stand-in's setting) changed the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = System.getProperty(SERVER_PROPERTY).orEmpty().split(",").filter { it.contains("=") }
            .associate { it.substringBefore("=").trim() to it.substringAfter("=").trim() }
        return synchronized(this) {
            val changed = fetched != active
            active.clear()
            active.putAll(fetched)
            Tasks.forResult(changed)
        }
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    companion object {
        const val SERVER_PROPERTY = "standin.remote.config"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
