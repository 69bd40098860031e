/*
 * Central logger: every message passed to the four-argument log is recorded in the flight
 * recorder, then sent to LogUtil and the optional listener depending on the level threshold. The
 * other logging methods all pass through that log method, which is the one place that filters by
 * level. Filtering compares enum ordinals, so the declaration order of LogLevel matters. Errors
 * and warnings also go to LogUtil and the listener whenever a debugger is attached, even below the
 * threshold.
 */
package com.intuit.identity

import android.os.Debug
import com.intuit.spc.authorization.handshake.internal.LogUtil
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder
import java.io.PrintWriter
import java.io.StringWriter

object Logger {

    interface Listener {
        fun log(logLevel: LogLevel?, message: String?, error: Throwable?)
    }

    /**
     * isLoggable compares ordinals, so a threshold enables its own level and every level declared
     * before it; SENSITIVE enables everything.
     */
    enum class LogLevel {
        NONE, ERROR, WARN, INFO, DEBUG, VERBOSE, SENSITIVE
    }

    @JvmField
    var listener: Listener? = null

    @JvmField
    var LOG_TAG = "Authorization"

    /**
     * Defaults to NONE, so only flight recording and debugger-attached errors and warnings happen
     * until this is raised.
     */
    var logLevel: LogLevel = LogLevel.NONE

    /**
     * Holds no state of its own: reads and writes the LogUtil.LOG flag.
     */
    var isLoggingEnabled: Boolean
        get() = LogUtil.LOG
        set(value) {
            LogUtil.LOG = value
        }

    @JvmStatic
    fun getInstance(): Logger = this

    fun log(throwable: Throwable?) {
        throwable?.let { logError(it) }
    }

    fun logError(message: String?) {
        log(LOG_TAG, LogLevel.ERROR, message)
    }

    fun logWarn(message: String?) {
        log(LOG_TAG, LogLevel.WARN, message)
    }

    fun logInfo(message: String?) {
        log(LOG_TAG, LogLevel.INFO, message)
    }

    fun logDebug(message: String?) {
        log(LOG_TAG, LogLevel.DEBUG, message)
    }

    fun logVerbose(message: String?) {
        log(LOG_TAG, LogLevel.VERBOSE, message)
    }

    /**
     * Arguments are read as name/value pairs, with names at even indices cast to String; e.g.
     * logMethod("id", 5) logs "caller - id: '5'", where caller is the frame at stack index 3.
     */
    fun logMethod(vararg objects: Any?) {
        if (isLoggable(LogLevel.INFO)) {
            val logMessage = StringBuilder()
            val stackTrace = Thread.currentThread().stackTrace
            if (stackTrace.size >= 4) {
                val stackTraceElement = stackTrace[3]
                var method = stackTraceElement.methodName
                // Constructor frames get the simple class name prefixed, e.g. com.x.Foo gives
                // "Foo<init>".
                if ("<init>".equals(method, ignoreCase = true)) {
                    method = stackTraceElement.className.substring(
                        stackTraceElement.className.lastIndexOf(".") + 1
                    ) + method
                }
                logMessage.append(method)
            } else {
                logMessage.append("<Unknown method>")
            }
            logMessage.append(" -")
            var i = 0
            while (i < objects.size) {
                logMessage.append(" " + objects[i] as String + ": '" + objects[i + 1] + "'")
                i += 2
            }
            logInfo(logMessage.toString())
        }
    }

    fun logSensitive(message: String?) {
        log(LOG_TAG, LogLevel.SENSITIVE, message)
    }

    /**
     * With a DEBUG threshold (ordinal 4), INFO (3) passes and VERBOSE (5) does not.
     */
    fun isLoggable(newLogLevel: LogLevel): Boolean {
        return logLevel.ordinal >= newLogLevel.ordinal
    }

    fun logError(error: Throwable) {
        log(LOG_TAG, LogLevel.ERROR, error.message, error)
    }

    fun log(logTag: String, logLevel: LogLevel, logMessage: String?, error: Throwable? = null) {
        var logMessage = logMessage
        // A null message is replaced before recording, so LogUtil and the listener never receive
        // null here.
        if (logMessage == null) logMessage = "No message"
        FlightRecorder.recordLogMessage(logLevel.name, logMessage)

        try {
            // The stack trace is recorded as a second flight recorder entry under the same level
            // name.
            if (error != null) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                error.printStackTrace(pw)
                FlightRecorder.recordLogMessage(logLevel.name, sw.toString())
            }

            // With a debugger attached and the threshold also allowing the level, the message
            // reaches LogUtil and the listener twice.
            if (logLevel == LogLevel.ERROR || logLevel == LogLevel.WARN) {
                if (Debug.isDebuggerConnected()) {
                    // Log to the debug log
                    LogUtil.e(logTag, logMessage)
                    logListener(logLevel, logMessage, error)
                }
            }
            if (isLoggable(logLevel)) {
                when (logLevel) {
                    LogLevel.    ERROR -> {
                        LogUtil.e(logTag, logMessage, error)
                        logListener(logLevel, logMessage, error)
                    }
                    LogLevel.WARN -> {
                        LogUtil.w(logTag, logMessage)
                        logListener(logLevel, logMessage, error)
                    }
                    LogLevel.INFO -> {
                        LogUtil.i(logTag, logMessage)
                        logListener(logLevel, logMessage, error)
                    }
                    LogLevel.DEBUG -> {
                        LogUtil.d(logTag, logMessage)
                        logListener(logLevel, logMessage, error)
                    }
                    LogLevel.VERBOSE -> {
                        LogUtil.v(logTag, logMessage)
                        logListener(logLevel, logMessage, error)
                    }
                    // Sensitive messages are written at verbose priority.
                    LogLevel.SENSITIVE -> {
                        LogUtil.v(logTag, logMessage)
                        logListener(logLevel, logMessage, error)
                    }

                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Any exception from the steps above is logged under its own message, and the listener
            // still receives the original message.
            LogUtil.e(logTag, ex.message ?: "No message", ex)
            logListener(logLevel, logMessage, error)
        }
    }

    fun setListener(newListener: Listener) {
        listener = newListener
    }

    /**
     * Does nothing when no listener is set.
     */
    fun logListener(logLevel: LogLevel, message: String?, error: Throwable?) {
        listener?.log(logLevel, message, error)
    }
}
