/*
 * Keeps capped in-memory lists of tab-separated log and metric lines, and sends problem reports to
 * QuickBase along with per-topic numbered log files on disk. Callers add lines through
 * recordLogMessage and recordMetricMessage, which stamp each entry with the time, process id and
 * thread id. The write methods and getLogHistoryAsBytes read those same lists back. Every method
 * that touches the lists or the topic map is synchronized on the object, so they all share one
 * lock. init's coroutine must have stored the files directory before rollingFilesForTopic can
 * resolve any topic, and sendProblemReportAsync builds and sends its record on a separate thread.
 */
package com.intuit.spc.authorization.handshake.internal.flightrecorder

import android.content.Context
import android.os.Build
import android.os.Process
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.Logger
import com.intuit.identity.compat.getPackageInfoCompat
import com.intuit.identity.config.ConfigurationController
import com.intuit.spc.authorization.handshake.internal.quickbase.AuthClientQuickBaseRecord
import com.intuit.spc.authorization.handshake.internal.quickbase.QuickBaseClient
import com.intuit.spc.authorization.handshake.internal.quickbase.QuickBaseFile
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object FlightRecorder : CoroutineScope {
    /**
     * A single-thread pool, so coroutines launched on this scope run one at a time, in the order
     * they were launched.
     */
    override val coroutineContext: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    private const val feedbackDatabaseId = "YOUR_QUICKBASE_TABLE_ID"

    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside synchronized methods. "hh"
     * with "a" gives a 12-hour clock with an AM/PM marker, and "z" adds the time zone.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS a z", Locale.getDefault())
    private val temporaryLogEntries = mutableListOf<String>()
    private val temporaryMetricEntries = mutableListOf<String>()
    /**
     * Stays null until the coroutine started by init has run.
     */
    private var baseDirectory: File? = null
    /**
     * Filled lazily by rollingFilesForTopic, and each topic's RollingFiles instance is then
     * reused.
     */
    private val topicToRollingFiles = mutableMapOf<Topic, RollingFiles>()
    private val quickBaseClient = QuickBaseClient(
        "YOUR_QUICKBASE_APP_TOKEN",
        "YOUR_QUICKBASE_USER_TOKEN"
    )

    fun init(context: Context) {
        // Runs asynchronously, so init returns before baseDirectory is set.
        launch {
            baseDirectory = context.filesDir
        }
    }

    //region Log Writing Methods =======================================================================================

    @Synchronized
    fun writeLogHistoryWith(printWriter: PrintWriter) {
        // Output is a device-info header, a blank line, then one entry per line. The lock keeps
        // recorders from changing the list during the loop.
        printWriter.println(getDeviceInfo())
        printWriter.println()
        for (entry in temporaryLogEntries)
        {
            printWriter.println(entry)
        }
    }

    @Synchronized
    fun writeMetricHistoryWith(printWriter: PrintWriter) {
        printWriter.println(getDeviceInfo())
        printWriter.println()
        for (entry in temporaryMetricEntries)
        {
            printWriter.println(entry)
        }
    }

    //region Log Access Methods ------------------------------------------------------------------------------
    @Synchronized
    fun recordMetricMessage(eventName: String, eventAttributes: String?): String {
        val eventLog = temporaryMetricEntries

        // Drops the oldest entry first, so the list never exceeds 5000. For example, at 5000
        // entries removeAt(0) leaves 4999, and the add brings it back to 5000.
        if (eventLog.size >= 5000) {
            eventLog.removeAt(0)
        }

        // A null eventAttributes is joined as the text "null".
        val entry = listOf(
            dateFormatter.format(Date()),
            "PID(${Process.myPid()})",
            "TID(${Thread.currentThread().id})",
            eventName,
            eventAttributes
        ).joinToString("\t")

        eventLog.add(entry)
        return entry
    }

    @Synchronized
    fun getLogHistoryAsBytes(): ByteArray
    {
        // Separates entries with a blank line (CRLF twice) and encodes with UTF-8. An empty list
        // yields zero bytes.
        return temporaryLogEntries.joinToString(separator = "\r\n\r\n").toByteArray()
    }
    //endregion


    fun getDeviceInfo(): String {
        val appVersion = "3.2.48"
        val androidVersion = Build.VERSION.RELEASE
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // Three lines: library version, OS release, then manufacturer and model.
        return "Auth Client Version: $appVersion\nAndroid Version: $androidVersion\n$manufacturer $model"
    }

    @Synchronized
    fun recordLogMessage(level: String, message: String?): String {
        val eventLog = temporaryLogEntries

        // Uses the same 5000-entry cap and oldest-first eviction as the metric list.
        if (eventLog.size >= 5000) {
            eventLog.removeAt(0)
        }

        val entry = listOf(
            dateFormatter.format(Date()),
            "PID(${Process.myPid()})",
            "TID(${Thread.currentThread().id})",
            level,
            message
        ).joinToString("\t")

        eventLog.add(entry)
        return entry
    }

    //endregion

    fun sendProblemReportAsync(
        context: Context?,
        reportMessage: String,
        reportUsername: String?,
        reportUserIdPseudonym: String?,
        reportIdentityEnvironment: IdentityEnvironment,
        topic: Topic?,
    ) {
        // Returns without sending anything when problem reports are disabled in configuration.
        if (!ConfigurationController.config.quickbase.problemReportsEnabled) return

        // Runs on a new plain thread rather than this scope's dispatcher, so the caller neither
        // blocks nor gets a result.
        thread {
            try {
                quickBaseClient.addRecord(
                    feedbackDatabaseId,
                    AuthClientQuickBaseRecord().apply {
                        message = reportMessage
                        username = reportUsername
                        userIdPseudonym = reportUserIdPseudonym
                        systemVersion = Build.VERSION.RELEASE
                        libraryMarketingVersion = "3.2.48"
                        libraryBuildVersion = -1
                        // Uppercases only the first character, for example "pixel 7" becomes
                        // "Pixel 7".
                        hardwareModelIdentifier = Build.MODEL.replaceFirstChar { it.uppercaseChar() }

                        // General files
                        if(topic != null) {
                            // Fails with FlightRecorderException if init has not yet set
                            // baseDirectory. The catch below then logs it, and no record is sent.
                            fidoLogs = quickBaseFilesForTopic(Topic.FIDO)
                        }
                        authClientLog = QuickBaseFile(
                            "AuthClientLog.txt",
                            getLogHistoryAsBytes()
                        )

                        // Information from the app
                        @Suppress("DEPRECATION")
                        val appPackageInfo = context?.packageManager?.getPackageInfoCompat(context.packageName)
                        appMarketingVersion = appPackageInfo?.versionName
                        appBuildVersion = appPackageInfo?.versionCode
                        appName = context?.applicationInfo?.loadLabel(context.packageManager).toString()

                        identityEnvironment = reportIdentityEnvironment
                    }
                )
            } catch (err: Throwable) {
                Logger.getInstance().logError("Failed to send log data to QuickBase for topic: '$topic':")
                if (err is Exception) {
                    Logger.getInstance().log(err)
                } else {
                    Logger.getInstance().logError(err.message)
                }
            }
        }
    }

    @Throws(FlightRecorderException::class, IOException::class)
    fun quickBaseFilesForTopic(topic: Topic): List<QuickBaseFile?> {
        // Produces one element per numbered file, which is four for FIDO, with null for each file
        // that does not exist yet.
        return rollingFilesForTopic(topic).getFilenamesAndBytes().map {
            if (it.second != null) {
                QuickBaseFile(
                    it.first,
                    it.second!!
                )
            } else {
                null
            }
        }
    }

    @Synchronized
    @Throws(FlightRecorderException::class)
    fun rollingFilesForTopic(topic: Topic): RollingFiles {
        // Creates the instance on first request. Its base path is filesDir/FIDO, giving
        // FIDO0-log.txt through FIDO3-log.txt, with a 4,194,304-byte (4 × 1024 × 1024) size
        // setting.
        if(topicToRollingFiles.contains(topic).not()) {
            val baseDirectory = FlightRecorder.baseDirectory ?: throw FlightRecorderException("Must call FlightRecorder.init() before writing log messages to file!")
            val filePath = File(baseDirectory, topic.toString()).absolutePath
            topicToRollingFiles[topic] = RollingFiles(
                filePath,
                "-log",
                4,
                4_194_304
            )
        }

        // Non-null because the key was inserted above under the same lock.
        return topicToRollingFiles[topic]!!
    }

    enum class Topic {
        FIDO
    }
}
