/*
 * Serves every flag from its built-in default, reading the boolean, string or int current value of
 * featureFlag.defaultValue with no remote lookup.
 */
package com.meltetec.android.mcm.flags

class LocalFlagProcessor : FlagProcessor {
    override fun getBoolean(featureFlag: FeatureFlag): Boolean {
        return featureFlag.defaultValue.currentBoolean
    }

    override fun getString(featureFlag: FeatureFlag): String {
        return featureFlag.defaultValue.currentString
    }

    override fun getInt(featureFlag: FeatureFlag): Int {
        return featureFlag.defaultValue.currentInt
    }
}
