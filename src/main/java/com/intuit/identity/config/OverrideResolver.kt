/*
 * Layers configuration overrides onto a base JSON configuration for the current device and app.
 * applyOverrides keeps the overrides whose match rules all fit this device's identifiers and
 * versions. It then folds each kept config into the base with merge. Version rules are checked by
 * matches, which treats comparison errors as no match.
 */
package com.intuit.identity.config

import com.intuit.identity.telemetry.logging.IdentityLogger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class OverrideResolver(
    private val deviceId: String,
    private val packageName: String,
    private val assetAlias: String,
    private val appVersion: String,
    private val identityLibraryVersion: String,
    private val logger: IdentityLogger
) {
    fun applyOverrides(baseConfig: JsonObject, overrides: List<ConfigOverride>?): JsonObject {
        if (overrides.isNullOrEmpty()) {
            return baseConfig
        }

        // A null rule field matches anything. assetAlias is compared case-insensitively and the
        // other ids exactly. Matching overrides without a config are dropped.
        val allMatchingConfigs = overrides.filter {
            (it.matchRules.deviceId == null || it.matchRules.deviceId == deviceId) &&
            (it.matchRules.packageName == null || it.matchRules.packageName == packageName) &&
            (it.matchRules.assetAlias == null || it.matchRules.assetAlias.equals(assetAlias, ignoreCase = true)) &&
            (it.matchRules.appVersion == null || matches(it.matchRules.appVersion, appVersion)) &&
            (it.matchRules.identityLibraryVersion == null || matches(it.matchRules.identityLibraryVersion, identityLibraryVersion))
        }.mapNotNull { it.config }

        // Order matters here: when two matching overrides set the same key, the later one in the
        // list wins.
        return allMatchingConfigs.fold(baseConfig) { current, matchingConfig ->
            merge(current, matchingConfig)
        }
    }

    /**
     * The device's version is the left operand, so LessThan holds when it orders below rule.value.
     */
    fun matches(rule: VersionMatchRule, version: String): Boolean {
        val check = ComparableVersion(version)
        val cfg = ComparableVersion(rule.value)
        return try {
            val comparison = check.compareTo(cfg)
            when (rule.operator) {
                MatchRuleOperator.Equal -> comparison == 0
                MatchRuleOperator.NotEqual -> comparison != 0
                MatchRuleOperator.LessThan -> comparison < 0
                MatchRuleOperator.LessThanOrEqual -> comparison <= 0
                MatchRuleOperator.GreaterThan -> comparison > 0
                MatchRuleOperator.GreaterThanOrEqual -> comparison >= 0
            }
        } catch (e: Exception) {
            logger.e("Exception during version comparison", e)
            false
        }
    }

    /**
     * Deep-merges two objects: nested objects merge key by key, and any other value from object2
     * replaces object1's. Example: {a:{x:1,y:2}} merged with {a:{y:3}} gives {a:{x:1,y:3}}.
     */
    fun merge(object1: JsonObject, object2: JsonObject): JsonObject {
        val keys: Set<String> = object1.keys + object2.keys
        return mutableMapOf<String, JsonElement>().apply {
            for (key in keys) {
                val value1 = object1[key]
                val value2 = object2[key]
                val value: JsonElement? =
                    if (value1 is JsonObject && value2 is JsonObject) {
                        merge(value1, value2)
                    } else {
                        // If either side is not an object, no deep merge happens. object2's value
                        // is taken when present, even if object1's value is an object.
                        val v = value2 ?: value1
                        if (v == null) {
                            // this shouldn't happen
                            logger.e("Couldn't find key '$key' in either object. This should be impossible.")
                            continue
                        }
                        v
                    }
                if (value != null) this[key] = value
            }
        }.let(::JsonObject)
    }
}
