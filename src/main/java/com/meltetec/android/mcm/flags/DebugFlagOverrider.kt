/*
 * Loads the flag overrides, stored as one Gson-serialized map in RxSharedPreferences under a fixed
 * key, and keeps a copy taken once at construction.
 */
package com.meltetec.android.mcm.flags

import com.f2prateek.rx.preferences.Preference
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.model.GsonPreferenceAdapter

class DebugFlagOverrider constructor(
    val sharedPreferences: RxSharedPreferences,
    val gson: Gson,
) {
    /**
     * Set only in init and never reloaded, so later writes to the preference do not show up here.
     */
    val overrideMap: HashMap<Any, String>

    init {
        overrideMap = getPersistedOverrides()
    }

    companion object

    fun getPersistedOverrides(): HashMap<Any, String> {
        // An absent or null stored value gives a fresh empty map.
        return getPreferences().get() ?: hashMapOf()
    }

    fun getPreferences(): Preference<HashMap<Any, String>> {
        val adapter = GsonPreferenceAdapter(
            gson,
            object : TypeToken<HashMap<Any, String>>() {},
            HashMap<Any, String>(),
            null
        )
        return sharedPreferences.getObject(
            "flag_mediator_app_wide_shared_prefs",
            adapter
        )
    }
}
