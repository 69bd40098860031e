package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import android.content.Context

import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.util.throwExceptionOnDebug

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class CampaignScheduleUiState(
    val recipientCountString: String,
    val listName: String,
    val schedule: DateTime,
    val isLoading: Boolean
) {
    companion object {
        private val dateFormatter = DateFormatter()

        /**
         * The picker offers only the start year and the following one.
         */
        fun selectableYearRange(start: DateTime): IntRange =
            IntRange(start.year, start.year + 1)

        /**
         * True when the picked day is not before the day of start in the default zone.
         * utcTimeMillis is read as a UTC instant. The calendar day of start is taken as
         * midnight of the same day in UTC.
         */
        fun isSelectableDate(start: DateTime, utcTimeMillis: Long): Boolean {
            val selectableStart =
                start
                    .toLocalDate()
                    .toDateTimeAtStartOfDay(DateTimeZone.UTC)
            val subject = DateTime(utcTimeMillis, DateTimeZone.UTC)
            return !subject.isBefore(selectableStart)
        }
    }

    /**
     * schedule is held in UTC and shown in the device zone.
     */
    fun localSchedule(): DateTime = schedule.withZone(DateTimeZone.getDefault())

    fun formatDate(context: Context) = dateFormatter.plainTextStringFromDate(
        context,
        localSchedule(),
        DateFormatter.DateFormatType.LONG,
        false,
        true,
    ) ?: run {
        // Debug builds throw here. Other builds show a placeholder character.
        throwExceptionOnDebug(Exception("Could not format date"))
        "\u2205"
    }

    fun formatTime(): String =
        dateFormatter.timeString(localSchedule())

    fun differenceString(context: Context) =
        dateFormatter.differenceString(context, localSchedule()) ?: run {
            throwExceptionOnDebug(Exception("Could not format difference"))
            "\u2205"
        }
}
