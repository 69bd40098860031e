/*
 * Locale and time zone at construction: the locale from CommonUtil and the zone from the JVM
 * default.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.intuit.iip.common.util.CommonUtil

import java.util.Date
import java.util.TimeZone

internal class LocaleData(context: Context) {

    @SerializedName("countryCode")
    private val countryCode: String

    @SerializedName("languageCode")
    private val languageCode: String

    @SerializedName("timeZone")
    private val timeZone: String

    @SerializedName("offsetFromUtc")
    private val offsetFromUtc: Int

    init {
        val currentLocale = CommonUtil.getCurrentLocale(context)
        val defaultTimezone : TimeZone = TimeZone.getDefault()
        val isDaylightTime : Boolean = defaultTimezone.inDaylightTime(Date())
        countryCode = currentLocale.country
        languageCode = currentLocale.language
        // The short name follows whether daylight time applies right now, so a zone shows its
        // summer or winter abbreviation.
        timeZone = defaultTimezone.getDisplayName(isDaylightTime,TimeZone.SHORT)
        // getOffset includes daylight saving and returns milliseconds, so dividing gives seconds.
        // For example, UTC+5:30 yields 19800, and zones west of UTC go negative.
        offsetFromUtc = (defaultTimezone.getOffset(System.currentTimeMillis()))/1000

    }
}
