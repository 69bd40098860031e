/*
 * Returns the line number or file name of the stack frame at index 3 plus parentLevel. It gives an
 * empty string when the frame has no file name, or when the index throws and the error is logged.
 */
package com.intuit.iip.common

import com.intuit.identity.Logger

/**
 * Reads file names and line numbers from the current thread's stack trace.
 */
object ErrorUtil {
    fun getLineNumber(parentLevel: Int): String {
        return try {
            Thread.currentThread().stackTrace[3 + parentLevel].lineNumber.toString()
        } catch (e: Exception) {
            Logger.log(e)
            ""
        }
    }

    fun getFileName(parentLevel: Int): String {
        return try {
            val fileName = Thread.currentThread().stackTrace[3 + parentLevel].fileName
            fileName ?: ""
        } catch (e: Exception) {
            Logger.log(e)
            ""
        }
    }
}
