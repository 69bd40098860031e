/*
 * Resolves feature flags through Optimizely for the current account's user. primaryKey names the
 * feature and secondaryKey a variable in it. A getter returns the variable's value for userId only
 * when the feature is enabled for that user and the value is non-null; otherwise it returns the
 * flag's default. userId is read from the repository on every access, so each call reflects the
 * account current at that moment.
 */
package com.meltetec.android.mcm.flags

import com.meltetec.android.mcm.data.CurrentAccountRepository
import com.optimizely.ab.android.sdk.OptimizelyManager

class OptimizelyFlagProcessor(
    @JvmField val currentAccountRepository: CurrentAccountRepository,
    @JvmField val optimizelyManager: OptimizelyManager
) : FlagProcessor {
    @JvmField
    val mcmAccountRetriever = currentAccountRepository

    override fun getBoolean(featureFlag: FeatureFlag): Boolean {
        // Without a secondaryKey the flag is a plain switch, and the result is just whether the
        // feature is enabled.
        return featureFlag.secondaryKey
            ?.let {
                val variableValue = optimizelyManager.optimizely
                    .getFeatureVariableBoolean(featureFlag.primaryKey, it, userId)

                if (isParentEnabled(featureFlag) && variableValue != null) variableValue
                else featureFlag.defaultValue.currentBoolean
            }
            ?: isParentEnabled(featureFlag)
    }

    override fun getString(featureFlag: FeatureFlag): String {
        val optimizely = optimizelyManager.optimizely
        // getString and getInt require a secondaryKey; a null one throws here.
        val variableValue = optimizely
            .getFeatureVariableString(featureFlag.primaryKey, featureFlag.secondaryKey!!, userId)
        return if (isParentEnabled(featureFlag) && variableValue != null) variableValue
        else featureFlag.defaultValue.currentString
    }

    override fun getInt(featureFlag: FeatureFlag): Int {
        val variableValue = optimizelyManager.optimizely
            .getFeatureVariableInteger(featureFlag.primaryKey, featureFlag.secondaryKey!!, userId)

        return if (isParentEnabled(featureFlag) && variableValue != null) variableValue
        else featureFlag.defaultValue.currentInt
    }

    fun isParentEnabled(flag: FeatureFlag): Boolean {
        return optimizelyManager.optimizely.isFeatureEnabled(flag.primaryKey, userId)
    }

    val userId: String
        get() = mcmAccountRetriever.currentAccount.userId().toString()
}
