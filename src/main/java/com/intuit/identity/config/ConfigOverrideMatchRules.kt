/*
 * Serializable criteria, all null by default; the two version rules are module-internal, so
 * outside code cannot read them.
 */
package com.intuit.identity.config

import kotlinx.serialization.Serializable

@Serializable
data class ConfigOverrideMatchRules(
    val deviceId: String? = null,
    val packageName: String? = null,
    val assetAlias: String? = null,
    internal val appVersion: VersionMatchRule? = null,
    internal val identityLibraryVersion: VersionMatchRule? = null
)
