/*
 * Pairs match rules with a config kept as an untyped JSON object.
 */
package com.intuit.identity.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ConfigOverride(
    val matchRules: ConfigOverrideMatchRules,
    val config: JsonObject,
)
