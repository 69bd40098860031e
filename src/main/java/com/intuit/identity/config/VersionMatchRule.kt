/*
 * Holds a serializable match rule pairing an operator with a version string.
 */
package com.intuit.identity.config

import kotlinx.serialization.Serializable

@Serializable
data class VersionMatchRule(val operator: MatchRuleOperator, val value: String)
