/*
 * Turns a last sign-in moment into a short, locale-aware label. Once at least a full year or more
 * than six months have passed, the label is a short date; otherwise it is a relative phrase in
 * months, weeks, days, hours, minutes or seconds. The Date overload converts to a local date-time
 * in the system time zone and hands off to the LocalDateTime overload. That overload uses the
 * calendar-date gap for the larger units and the elapsed seconds for the smaller ones.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import android.icu.text.RelativeDateTimeFormatter
import android.os.Build
import androidx.annotation.RequiresApi
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * RelativeDateTimeFormatter from android.icu needs API 24, hence the Nougat requirement.
 */
@RequiresApi(Build.VERSION_CODES.N)
object LastSignedInDateUtil {
    fun getLastSignedInDateFormatted(
        lastSignedInDate: Date,
    ): String = getLastSignedInDateFormatted(
        Instant.fromEpochMilliseconds(lastSignedInDate.time).toLocalDateTime(TimeZone.currentSystemDefault())
    )

    fun getLastSignedInDateFormatted(
        lastSignedInLocalDateTime: LocalDateTime,
    ): String {
        val currentDate = Clock.System.now()
        val relativeDateTimeFormatter = RelativeDateTimeFormatter.getInstance()

        val currentDateTime = currentDate.toLocalDateTime(TimeZone.currentSystemDefault())
        // Calendar difference split into years, months and leftover days, so Jan 1 to Feb 20 gives
        // 1 month and 19 days.
        val localPeriod = lastSignedInLocalDateTime.date.periodUntil(currentDateTime.date)

        val localSeconds = currentDateTime.toInstant(TimeZone.currentSystemDefault()).epochSeconds -
                lastSignedInLocalDateTime.toInstant(TimeZone.currentSystemDefault()).epochSeconds

        return when {
            localPeriod.years > 0 || localPeriod.months > 6 -> {
                DateFormat.getDateInstance(
                    DateFormat.SHORT,
                    Locale.getDefault()
                ).format(
                    Date(
                        lastSignedInLocalDateTime.toInstant(TimeZone.currentSystemDefault())
                            .toEpochMilliseconds()
                    )
                )
            }

            localPeriod.months > 0 -> {
                relativeDateTimeFormatter.format(
                    localPeriod.months.toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.MONTHS
                )
            }

            // Reached only when months is 0. Integer division rounds down, so 13 days reads as 1
            // week.
            localPeriod.days > 6 -> {
                relativeDateTimeFormatter.format(
                    (localPeriod.days / 7).toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.WEEKS
                )
            }

            // Also requires a full 86400 seconds. A sign-in at 23:00 yesterday, seen at 01:00
            // today, has days 1 but only 7200 seconds, so it falls through to "2 hours ago".
            localPeriod.days > 0 && localSeconds >= 60.secondsToDay -> {
                relativeDateTimeFormatter.format(
                    localPeriod.days.toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.DAYS
                )
            }

            // 1.minuteToHour is 3600, so 7300 seconds gives 2 hours.
            localSeconds >= 1.minuteToHour -> {
                relativeDateTimeFormatter.format(
                    (localSeconds / (1.minuteToHour)).toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.HOURS
                )
            }

            localSeconds >= 60 -> {
                relativeDateTimeFormatter.format(
                    (localSeconds / 60).toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.MINUTES
                )
            }

            else -> {
                relativeDateTimeFormatter.format(
                    localSeconds.toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.SECONDS
                )
            }
        }
    }

    /**
     * The getter never reads its receiver, so it yields 3600 on any Int; secondsToDay below
     * likewise always yields 86400.
     */
    private val Int.minuteToHour: Int get() = 60 * 60
    private val Int.secondsToDay: Int get() = 24 * this.minuteToHour
}
