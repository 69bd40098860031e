/*
 * Per-source flag lookup; FlagManager picks an implementation by the flag's source after checking
 * its type.
 */
package com.meltetec.android.mcm.flags

interface FlagProcessor {
    fun getBoolean(featureFlag: FeatureFlag<*>): Boolean
    fun getString(featureFlag: FeatureFlag<*>): String
    fun getInt(featureFlag: FeatureFlag<*>): Int

    fun <T> getObject(featureFlag: FeatureFlag<T>): T
}
