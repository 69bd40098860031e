package com.intuit.identity

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * How long a retrieved authorization decision stays valid.
 */
enum class DecisionValidityDuration(val duration: Duration) {
    OneDay(1.days)
}
