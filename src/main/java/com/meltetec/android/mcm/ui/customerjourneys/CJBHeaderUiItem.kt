/*
 * Turns a customer journey and its creation time into the header text and badge shown for that
 * journey. The badge and the subheader both branch on the journey status. A sending journey is
 * badged as active. The subheader picks the drafted, started or updated date according to status
 * and returns null for any other status. Date strings need a Context for formatting and string
 * resources, and each date helper returns null when its source timestamp is missing.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.content.Context

import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourney
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.badge

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days

data class CJBHeaderUiItem(
    val journey: CustomerJourney,
    val journeyCreatedTime: DateTime?
) {
    /**
     * The formatters are body properties, so they are left out of the data class equals and
     * hashCode, and every instance or copy builds its own.
     */
    val numberFormatter = NumberFormatter(Locale.getDefault())
    val dateFormatter = DateFormatter()

    fun listId() = journey.listId

    val journeyName get() = journey.journeyName

    val badgeResId: Int get() {
        // A sending journey is labelled as active.
        return if (journey.status == OutreachStatus.SENDING) {
            val displayStatus = OutreachStatus.ACTIVE
            displayStatus.stringResId()
        } else {
            journey.status.stringResId()
        }
    }

    val badgeColor get() = journey.status.badge.backgroundTint

    val audienceName get() = journey.listName

    /**
     * Only draft, sending and paused journeys get a subheader. For example, a paused journey shows
     * its last update date, and every other status yields null.
     */
    fun getSubheaderText(context: Context): String? {
        return when (journey.status) {
            OutreachStatus.DRAFT_AUTORESPONDER -> {
                getDraftedDateString(context)
            }
            OutreachStatus.SENDING -> {
                getStartedDateString(context)
            }
            OutreachStatus.PAUSED -> {
                getUpdatedDateString(context)
            }
            else -> null
        }
    }

    fun getStartedDateString(context: Context): String? {
        if (journey.firstStartedAt == null) {
            return null
        }

        // The date is shown without time or day of week.
        val plainTextDate = dateFormatter.plainTextStringFromDate(
            context,
            journey.firstStartedAt,
            DateFormatter.DateFormatType.LONG,
            false,
            false
        )
        return context.getString(R.string.cjb_report_started_date, plainTextDate)
    }

    fun getDraftedDateString(context: Context): String? {
        if (journeyCreatedTime == null) {
            return null
        }

        val plainTextDate = dateFormatter.plainTextStringFromDate(
            context,
            journeyCreatedTime,
            DateFormatter.DateFormatType.LONG,
            false,
            false
        )
        return context.getString(R.string.cjb_report_drafted_date, plainTextDate)
    }

    fun getUpdatedDateString(context: Context): String? {
        if (journey.updatedAt == null) {
            return null
        }

        val plainTextDate = dateFormatter.plainTextStringFromDate(
            context,
            journey.updatedAt,
            DateFormatter.DateFormatType.LONG,
            false,
            false
        )
        return context.getString(R.string.cjb_report_updated_date, plainTextDate)
    }

    fun getDaysActiveString(): String? {
        if (journey.firstStartedAt == null) {
            return null
        }
        val now = DateTime.now()
        // Counts whole elapsed days, so a journey first started 36 hours ago reports "1" and one
        // started a few hours ago reports "0".
        val daysBetween = Days.daysBetween(journey.firstStartedAt, now)
        return (daysBetween.days).toString()
    }

    fun getInProgressString(context: Context): String {
        // The raw count chooses the plural form while the locale-formatted count fills the text,
        // so grouping separators never affect which plural is picked.
        val pluralForm = journey.stats.inProgress
        val formattedForm = numberFormatter.number(pluralForm)
        return context.resources
            .getQuantityString(R.plurals.cjb_people_in_progress, pluralForm, formattedForm)
    }

    fun getCompletionsToDateString(): String {
        return numberFormatter.number(journey.stats.completed)
    }
}
