/*
 * Turns the time since an instant into "ago" text for Compose and keeps that text current.
 * getRelativeTimeSpanString computes a span once, then repeatedly waits the span's
 * durationUntilNextChange and recomputes it from the clock. getRelativeTimeSpan chooses the text
 * and wait from fixed thresholds.
 */
package com.intuit.identity.ui.compose

import android.content.Context
import android.icu.text.SimpleDateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

@Composable
fun getRelativeTimeSpanString(
    instant: Instant,
    clock: Clock = Clock.System,
): String {
    val context = LocalContext.current
    // Keyed on instant and clock, so a new input recomputes the text at once instead of showing
    // the old value.
    val relativeTimeSpanState = remember(instant, clock) { mutableStateOf(getRelativeTimeSpan(instant, clock.now(), context)) }
    LaunchedEffect(instant, clock) {
        while (true) {
            // A null wait ends the loop, since an absolute date never changes.
            delay(relativeTimeSpanState.value.durationUntilNextChange ?: break)
            relativeTimeSpanState.value = getRelativeTimeSpan(instant, clock.now(), context)
        }
    }
    return relativeTimeSpanState.value.formattedString
}

internal fun getRelativeTimeSpan(
    instant: Instant,
    now: Instant,
    context: Context,
): RelativeTimeSpan {
    // A future instant gives a negative difference, so it reads "Just now" with a longer wait: 2
    // seconds ahead waits 3 seconds.
    val difference = now - instant

    return when {
        // Under one second the text is "Just now" and changes once a full second has passed.
        difference < 1.seconds -> RelativeTimeSpan("Just now", 1.seconds - difference)
        difference >= 1.seconds && difference < 2.seconds -> RelativeTimeSpan("1 second ago", 1.seconds)
        // Whole units truncate: 45.7 seconds reads "45 seconds ago" and is rechecked every second.
        difference < 1.minutes -> RelativeTimeSpan("%d seconds ago".format(difference.inWholeSeconds), 1.seconds)
        difference >= 1.minutes && difference < 2.minutes -> RelativeTimeSpan("1 minute ago", 1.minutes)
        difference < 1.hours -> RelativeTimeSpan("%d minutes ago".format(difference.inWholeMinutes), 1.minutes)
        difference >= 1.hours && difference < 2.hours -> RelativeTimeSpan("1 hour ago", 1.hours)
        difference < 1.days -> {
            RelativeTimeSpan("%d hours ago".format(difference.inWholeHours), 1.hours)
        }

        difference >= 1.days && difference < 2.days -> RelativeTimeSpan("Yesterday", 1.days)
        // From 7 days on, the text is the date in the first configured locale, with no next
        // change.
        difference < 7.days -> RelativeTimeSpan("%d days ago".format(difference.inWholeDays), 1.days)
        else -> RelativeTimeSpan(
            SimpleDateFormat(
                "MMM dd, yyyy",
                context.resources.configuration.locales[0],
            ).format(Date(instant.toEpochMilliseconds())),
            null,
        )
    }
}
