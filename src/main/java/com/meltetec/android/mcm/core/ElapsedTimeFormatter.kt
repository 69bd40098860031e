/*
 * Turns the gap between an event and the current time into a relative label taken from string
 * resources. Buckets are tried in order: minutes under an hour, hours under a day, yesterday for
 * the previous calendar date, days under a week, then month and day.
 */
package com.meltetec.android.mcm.core

import android.content.Context

import com.meltetec.android.mcm.R

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration

object ElapsedTimeFormatter {

    @JvmField
    val oneHour: Duration = Duration.standardHours(1)
    /**
     * This is a fixed 24-hour span, not a calendar day, so it ignores daylight-saving shifts.
     */
    @JvmField
    val oneDay: Duration = Duration.standardHours(24)
    @JvmField
    val oneWeek: Duration = Duration.standardDays(7)

    @JvmStatic
    fun formatElapsedTime(context: Context, eventTime: DateTime, currentTime: DateTime): String {
        // If eventTime is after currentTime the duration is negative, which is shorter than an
        // hour, so the minutes branch shows a negative count.
        val duration = Duration(eventTime, currentTime)
        // The yesterday check comes after the hour bucket. An event 20 hours ago on the previous
        // date therefore reads as hours, and only gaps of 24 hours or more can reach yesterday.
        return when {
            // Under an hour => "X minutes ago"
            duration.isShorterThan(oneHour) -> context.getString(
                R.string.minutes_ago,
                duration.standardMinutes
            )
            // Under a day => "X hours ago"
            duration.isShorterThan(oneDay) -> context.getString(
                R.string.hours_ago,
                duration.standardHours
            )
            // Previous calendar day => "yesterday"
            eventTime.toLocalDate() == currentTime.toLocalDate() - Days.ONE -> context.getString(
                R.string.yesterday_lower
            )
            // Under a week => "X days ago"
            duration.isShorterThan(oneWeek) -> context.getString(
                R.string.days_ago,
                duration.standardDays
            )
            // Otherwise => month name and day of month
            else -> {
                // The month name is always in English, whatever the device locale.
                context.getString(
                    R.string.day_month,
                    eventTime.monthOfYear().getAsText(Locale.ENGLISH),
                    eventTime.dayOfMonth
                )
            }
        }
    }

}
