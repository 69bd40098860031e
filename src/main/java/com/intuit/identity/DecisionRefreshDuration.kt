package com.intuit.identity

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * How old a held authorization decision may get before it is retrieved again.
 */
enum class DecisionRefreshDuration(val duration: Duration) {
    ThirtyMinutes(30.minutes)
}
