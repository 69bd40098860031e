/*
 * Wraps a clicked-URL record with display-ready strings for a list row, turning the counts into
 * text and the last click into a short date.
 */
package com.meltetec.android.mcm.pager

import android.content.Context

import com.meltetec.android.mcm.api.value.UrlClicked
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.DateFormatter.DateFormatType.SHORT

import java.util.UUID

import org.joda.time.DateTime

class UrlClickedUiItem(val urlClicked: UrlClicked) {
    private val dateFormatter: DateFormatter = DateFormatter()
    /**
     * Random for each instance, so unlike id() it differs between two wrappers of the same record.
     */
    val localUniqueId: String = UUID.randomUUID().toString()

    fun id(): String = urlClicked.id

    fun url(): String = urlClicked.url

    fun totalClicks(): String = urlClicked.totalClicks.toString()

    /**
     * A URL with zero unique clicks is not clickable.
     */
    fun isClickable(): Boolean = uniqueClicks() > 0

    fun uniqueClicks(): Int = urlClicked.uniqueClicks

    fun uniqueClicksString(): String = uniqueClicks().toString()

    /**
     * A null or blank last-click value yields an empty string. Otherwise Joda-Time parses it and
     * throws on malformed text, and a null formatter result also becomes empty.
     */
    fun lastClick(context: Context): String =
        urlClicked.lastClick?.let {
            if (it.isNotBlank()) {
                dateFormatter.plainTextStringFromDate(
                    context, DateTime.parse(it),
                    SHORT, false, true
                ).orEmpty()
            } else {
                ""
            }
        }.orEmpty()
}
