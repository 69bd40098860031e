/*
 * Resolves feature flag values by type. Each getter first checks the flag's declared type. It then
 * converts an override string from getOverride if there is one, and otherwise asks the processor
 * chosen by the flag's source. On a type mismatch the getters report through
 * throwIllegalArgumentExceptionOnDebug and return false, an empty string or 0, except getObject,
 * which throws. In this class getOverride returns null and the override methods only log, so
 * values come from the processors.
 */
package com.meltetec.android.mcm.flags

import com.google.gson.Gson
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import timber.log.Timber

class FlagManager(
        private val mailchimpFlagProcessor: MailchimpFlagProcessor,
        private val firebaseFlagProcessor: FirebaseFlagProcessor,
        private val localDebugFlagProcessor: LocalDebugFlagProcessor,
        private val debugFlagOverrider: DebugFlagOverrider,
        private val gson: Gson
) {
    fun getBoolean(featureFlag: FeatureFlag<*>): Boolean {
        if (typeCheck(featureFlag, FeatureFlag.Type.BOOLEAN)) {
            val overrideValue = getOverride(featureFlag)
            return if (overrideValue == null) {
                getProcessor(featureFlag).getBoolean(featureFlag)
            }
            else {
                // toBoolean gives true only for "true" ignoring case; any other override text
                // gives false.
                overrideValue.toBoolean()
            }
        }

        throwInvalidExceptionOnDebug()
        // Returned when the type check fails and throwInvalidExceptionOnDebug returns normally.
        return false
    }

    fun getString(featureFlag: FeatureFlag<*>): String {
        return if (typeCheck(featureFlag, FeatureFlag.Type.STRING)) {
            val overrideValue = getOverride(featureFlag)

            if (overrideValue == null) {
                getProcessor(featureFlag).getString(featureFlag)
            }
            else {
                overrideValue
            }
        }
        else {
            throwInvalidExceptionOnDebug()
            ""
        }
    }

    fun getInt(featureFlag: FeatureFlag<*>): Int {
        return if (typeCheck(featureFlag, FeatureFlag.Type.INTEGER)) {
            val overrideValue = getOverride(featureFlag)

            if (overrideValue == null) {
                getProcessor(featureFlag).getInt(featureFlag)
            }
            else {
                // toInt throws NumberFormatException for text that is not an integer, such as
                // "12a", and that exception propagates to the caller.
                overrideValue.toInt()
            }
        }
        else {
            throwInvalidExceptionOnDebug()
            0
        }
    }

    fun <T> getObject(featureFlag: FeatureFlag<T>): T {
        // OBJECT_DROPDOWN flags are read like OBJECT flags: JSON mapped to classOfT.
        return if (typeCheck(featureFlag, FeatureFlag.Type.OBJECT) || typeCheck(featureFlag, FeatureFlag.Type.OBJECT_DROPDOWN)) {
            val overrideValue = getOverride(featureFlag)
            if (overrideValue == null) {
                getProcessor(featureFlag).getObject(featureFlag)
            }
            else {
                try {
                    gson.fromJson(overrideValue, featureFlag.classOfT)
                }
                catch (exception: Exception) {
                    // A malformed override falls back to the flag's default object, not the
                    // processor's value.
                    Timber.e(exception, "Unable to correctly parse override of feature flag: %s", overrideValue)
                    featureFlag.defaultValue.currentObject
                }
            }
        }
        else {
            throw IllegalArgumentException("The provided flag is not of object type")
        }
    }

    fun overrideFlagValue(featureFlag: FeatureFlag<*>, value: String): Boolean {
        Timber.e("Flags should only be overridden on debug and qa builds")
        return false
    }

    fun clearOverrides() {
        Timber.e("Override values should only be cleared on debug and qa builds")
    }

    fun getProcessor(featureFlag: FeatureFlag<*>): FlagProcessor {
        // This when is exhaustive over Source, so a new Source constant will not compile until it
        // is given a processor here.
        return when (featureFlag.source) {
            FeatureFlag.Source.MAILCHIMP -> mailchimpFlagProcessor
            FeatureFlag.Source.FIREBASE -> firebaseFlagProcessor
            FeatureFlag.Source.LOCALDEBUG -> localDebugFlagProcessor
        }
    }

    fun typeCheck(flag: FeatureFlag<*>, requiredType: FeatureFlag.Type): Boolean {
        return flag.type == requiredType
    }

    fun throwInvalidExceptionOnDebug() {
        throwIllegalArgumentExceptionOnDebug("The feature flag you supplied is of the wrong type")
    }

    fun getOverride(featureFlag: FeatureFlag<*>): String? {
        return null
    }
}
