/*
 * Reports argument failures by logging through Timber rather than throwing; checkArgument returns
 * the condition it checked, so callers can branch on the result.
 */
package com.meltetec.android.mcm.util

import timber.log.Timber

/**
 * The tagged log call is used only when msg is non-null.
 */
fun throwExceptionOnDebug(exception: Exception, msg: String? = null) {
    msg?.let {
        Timber.e(exception, msg)
    } ?: run {
        Timber.e(exception)
    }
}

/**
 * build an IllegalArgumentException with the passed-in Exception message
 * and delegate to [throwExceptionOnDebug] to log it
 */
private fun throwIllegalArgumentExceptionOnDebug(exceptionMsg: String, logMsg: String?, skipEntryStackTrace: Int) {
    // The exception is created here, so its stack trace starts inside this private helper.
    val illegalArgException = IllegalArgumentException(exceptionMsg)
    // trim the stackTrace so you don't see our message helper methods
    removeLastEntryFromStackTrace(illegalArgException, skipEntryStackTrace)
    throwExceptionOnDebug(illegalArgException, logMsg)
}

fun throwIllegalArgumentExceptionOnDebug(exceptionMsg: String) {
    // Skipping 2 frames removes the private helper and this function, so the logged trace starts
    // at the caller.
    throwIllegalArgumentExceptionOnDebug(exceptionMsg, null, 2)
}

fun checkArgument(isValidArgumentExpression: Boolean, exceptionMsg: String): Boolean {
    if (!isValidArgumentExpression) {
        throwIllegalArgumentExceptionOnDebug(exceptionMsg, null, 2)

    }
    return isValidArgumentExpression
}

fun checkArgument(isValidArgumentExpression: Boolean, exceptionMsg: String, logMsg: String): Boolean {
    if (!isValidArgumentExpression) {
        throwIllegalArgumentExceptionOnDebug(exceptionMsg, logMsg, 2)
    }
    return isValidArgumentExpression
}

private fun removeLastEntryFromStackTrace(exception: Exception, skipNumber: Int) {
    // Keeps frames from index skipNumber to the end; with skipNumber 2, a 5-frame trace keeps 3.
    exception.stackTrace = exception.stackTrace.copyOfRange(skipNumber, exception.stackTrace.size)
}
