/*
 * Pairs a formatted relative time label with how long it stays current.
 */
package com.intuit.identity.ui.compose

import kotlin.time.Duration

internal class RelativeTimeSpan(val formattedString: String, val durationUntilNextChange: Duration?)
