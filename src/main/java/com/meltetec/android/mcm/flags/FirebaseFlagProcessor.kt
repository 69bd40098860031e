/*
 * Resolves flag values from Firebase Remote Config using each flag's primaryKey. Object flags are
 * parsed from a JSON string with the injected Gson and fall back to the flag's default object when
 * parsing throws.
 */
package com.meltetec.android.mcm.flags

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.meltetec.android.mcm.util.throwExceptionOnDebug

class FirebaseFlagProcessor(val gson: Gson) : FlagProcessor {
    /**
     * The instance is taken once per processor, and these getters only read its current values.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun getBoolean(featureFlag: FeatureFlag<*>): Boolean {
        return remoteConfig.getBoolean(featureFlag.primaryKey)
    }

    override fun getString(featureFlag: FeatureFlag<*>): String {
        return remoteConfig.getString(featureFlag.primaryKey)
    }

    /**
     * For example, a remote 150.9 gives 150 and -2.7 gives -2.
     */
    override fun getInt(featureFlag: FeatureFlag<*>): Int {
        // read as a double and truncated to an Int
        return remoteConfig.getDouble(featureFlag.primaryKey).toInt()
    }

    override fun <T : Any?> getObject(featureFlag: FeatureFlag<T>): T {
        val remoteString = remoteConfig.getString(featureFlag.primaryKey)
        try {
            return gson.fromJson(remoteString, featureFlag.classOfT)
        } catch (e: Exception) {
            throwExceptionOnDebug(
                e,
                msg = "Failed to cast remote flag to provided class: $remoteString"
            )
            return featureFlag.defaultValue.currentObject
        }
    }
}
