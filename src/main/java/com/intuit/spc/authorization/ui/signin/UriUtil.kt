/*
 * Exports FlightRecorder's log or metric history either as a string or as a temporary text file in
 * the app's cache directory, shared as a FileProvider content URI under the given authority. The
 * log and metric variants differ only in which FlightRecorder writer they call.
 */
package com.intuit.spc.authorization.ui.signin

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Throws(IOException::class)
fun getUriForTemporaryFileWithLogHistory(context: Context, loggingAuthority: String): Uri {
    // hh is the 12-hour clock with no AM/PM field, so the same stamp can recur twice a day;
    // createTempFile adds a random part before the suffix to keep names distinct.
    val dateFormatter = SimpleDateFormat("MM-dd-yyyy_hh-mm", Locale.US)
    val file = File.createTempFile("log_3.2.48_${dateFormatter.format(Date())}_", ".txt", context.cacheDir)
    file.deleteOnExit()

    val writer = PrintWriter(FileWriter(file))
    FlightRecorder.writeLogHistoryWith(writer)
    // Closing flushes the buffered text into the file; without it the URI could point at an empty
    // or partial file.
    writer.close()

    return FileProvider.getUriForFile(context, loggingAuthority, file)
}

fun getLogHistoryAsString(): String {
    val writer = StringWriter()
    FlightRecorder.writeLogHistoryWith(PrintWriter(writer))
    return writer.toString()
}

@Throws(IOException::class)
fun getUriForTemporaryFileWithMetricHistory(activity: Context, loggingAuthority: String): Uri {
    val dateFormatter = SimpleDateFormat("MM-dd-yyyy_hh-mm", Locale.US)
    val file = File.createTempFile("log_3.2.48_${dateFormatter.format(Date())}_", ".txt", activity.cacheDir)
    file.deleteOnExit()

    val writer = PrintWriter(FileWriter(file))
    FlightRecorder.writeMetricHistoryWith(writer)
    writer.close()

    return FileProvider.getUriForFile(activity, loggingAuthority, file)
}

fun getMetricHistoryAsString(): String {
    val writer = StringWriter()
    FlightRecorder.writeMetricHistoryWith(PrintWriter(writer))
    return writer.toString()
}
