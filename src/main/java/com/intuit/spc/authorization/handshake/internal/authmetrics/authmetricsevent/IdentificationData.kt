/*
 * Identifies one event with a fresh random UUID, the two sequence counters passed in, and the
 * given date in two forms.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import android.annotation.SuppressLint

import com.google.gson.annotations.SerializedName

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID

@SuppressLint("SimpleDateFormat")
internal class IdentificationData(date: Date, processEventSequenceId:Int, eventSequenceId:Int) {
    @SerializedName("id")
    private val id: String

    @SerializedName("processEventSequenceId")
    private val processEventSequenceId:Int

    @SerializedName("eventSequenceId")
    private val eventSequenceId:Int

    @SerializedName("creationDate")
    private val creationDate: String

    @SerializedName("timestamp")
    private val timestamp: Long

    init {
        id = UUID.randomUUID().toString()
        this.processEventSequenceId = processEventSequenceId
        this.eventSequenceId = eventSequenceId
        // A new formatter per instance, pinned to UTC so the literal Z holds. For example, Date(0)
        // gives "1970-01-01T00:00:00.000Z" and timestamp 0.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        creationDate = dateFormat.format(date)
        // Milliseconds since the epoch, the same instant as creationDate.
        timestamp = date.time
    }

}
