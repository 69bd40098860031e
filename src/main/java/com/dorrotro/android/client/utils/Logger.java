/*
 * Every level method, with or without a Throwable, goes through one private println. The volatile
 * logger field is read once per message, so a setLogger call from another thread takes effect on
 * the next message, and no single message is split between two loggers.
 */
package com.dorrotro.android.client.utils;

import android.util.Log;

/**
 * The SDK's log. It writes to android.util.Log unless the app hands in its own ILogger.
 */
public final class Logger {

    public interface ILogger {
        void println(int priority, String tag, String message);

        void println(int priority, String tag, String message, Throwable throwable);
    }

    /**
     * null means android.util.Log is used; calling setLogger(null) returns to it.
     */
    private static volatile ILogger logger = null;

    private Logger() {
    }

    public static void setLogger(ILogger newLogger) {
        logger = newLogger;
    }

    public static void v(String tag, String message) {
        println(Log.VERBOSE, tag, message, null);
    }

    public static void d(String tag, String message) {
        println(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message, Throwable throwable) {
        println(Log.DEBUG, tag, message, throwable);
    }

    public static void i(String tag, String message) {
        println(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message, Throwable throwable) {
        println(Log.INFO, tag, message, throwable);
    }

    public static void w(String tag, String message) {
        println(Log.WARN, tag, message, null);
    }

    public static void w(String tag, String message, Throwable throwable) {
        println(Log.WARN, tag, message, throwable);
    }

    public static void e(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    private static void println(int priority, String tag, String message, Throwable throwable) {
        // Copied to a local so a concurrent setLogger(null) cannot empty it between the null check
        // and the call.
        ILogger target = logger;
        if (target != null) {
            // The ILogger gets the four-argument form only when there is a Throwable, so it
            // receives the exception as an object rather than as text.
            if (throwable == null) {
                target.println(priority, tag, message);
            } else {
                target.println(priority, tag, message, throwable);
            }
            return;
        }
        // Without an ILogger, the stack trace is appended after a newline; either way a null
        // message is printed as the text null.
        Log.println(priority, tag, throwable == null ? String.valueOf(message)
                : message + "\n" + Log.getStackTraceString(throwable));
    }
}
