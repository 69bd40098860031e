/*
 * Adapts the SDK's ILogger to the identity Logger by mapping Android log priorities to Logger
 * methods. Both println overloads build the same prefixed tag and fallback message, differing only
 * in whether a throwable is passed on.
 */
package com.intuit.identity.fido.nnl

import android.util.Log
import com.intuit.identity.logging.Logger
import com.dorrotro.android.client.utils.Logger.ILogger

class NNLLoggerAdapter(
    val logger: Logger
) : ILogger {
    override fun println(priority: Int, tag: String?, message: String?) {
        val logFunction = getLogFunction(priority)

        // A tag of "Reg" gives "Identity/Fido/NNL/Reg"; a null tag is dropped by listOfNotNull,
        // leaving "Identity/Fido/NNL".
        val logTag = listOfNotNull("Identity/Fido/NNL", tag).joinToString(separator = "/")
        val logMessage = message ?: "<no message>"

        logFunction(logTag, logMessage, null)
    }

    override fun println(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        val logFunction = getLogFunction(priority)

        val logTag = listOfNotNull("Identity/Fido/NNL", tag).joinToString(separator = "/")
        val logMessage = message ?: "<no message>"

        logFunction(logTag, logMessage, throwable)
    }

    /**
     * Any other priority, such as Log.ASSERT, falls back to info.
     */
    fun getLogFunction(priority: Int): (String, String, Throwable?) -> Unit =
        when (priority) {
            Log.VERBOSE -> logger::v
            Log.DEBUG -> logger::d
            Log.INFO -> logger::i
            Log.WARN -> logger::w
            Log.ERROR -> logger::e
            else -> logger::i
        }
}
