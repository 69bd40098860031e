/*
 * Lists the comparison operators a version match rule can use, each serialized as its symbol, such
 * as "<=".
 */
package com.intuit.identity.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchRuleOperator {
    @SerialName("==")
    Equal,

    @SerialName("!=")
    NotEqual,

    @SerialName("<")
    LessThan,

    @SerialName("<=")
    LessThanOrEqual,

    @SerialName(">")
    GreaterThan,

    @SerialName(">=")
    GreaterThanOrEqual
}
