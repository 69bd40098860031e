/*
 * Pairs a required raw JsonObject with an optional override list that defaults to null.
 */
package com.intuit.identity.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class IdentityConfig(
    val config: JsonObject,
    val overrides: List<ConfigOverride>? = null
)
