/*
 * Answers every flag from its own default value. For object flags it parses the default's string
 * form as JSON into classOfT.
 */
package com.meltetec.android.mcm.flags

import com.google.gson.Gson
import com.meltetec.android.mcm.util.throwExceptionOnDebug

class LocalDebugFlagProcessor(val gson: Gson) : FlagProcessor {
    override fun getBoolean(featureFlag: FeatureFlag<*>): Boolean = featureFlag.defaultValue.currentBoolean

    override fun getString(featureFlag: FeatureFlag<*>): String = featureFlag.defaultValue.currentString

    override fun getInt(featureFlag: FeatureFlag<*>): Int = featureFlag.defaultValue.currentInt

    override fun <T> getObject(featureFlag: FeatureFlag<T>): T {
        val value = featureFlag.defaultValue.currentString

        try {
            return gson.fromJson(value, featureFlag.classOfT)
        }
        catch (exception: Exception) {
            // If throwExceptionOnDebug returns, control falls through to the default's object
            // form.
            throwExceptionOnDebug(exception, "Failed to cast feature flag to provided class: %s".format(value))
        }

        return featureFlag.defaultValue.currentObject
    }
}
