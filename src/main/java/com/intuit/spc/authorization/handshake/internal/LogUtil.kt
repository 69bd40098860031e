/*
 * Sends messages to Android's Log at info, error, debug, verbose or warning level, but only when
 * the global LOG switch is on or the caller passes true as the first extra Boolean argument. With
 * no extra argument, output depends on LOG alone.
 */
package com.intuit.spc.authorization.handshake.internal

import android.util.Log

/**
 * @exclude
 */
object LogUtil {
    /**
     * Set true to activate the library's logging.
     * Logging data might contain personal information.
     */
    var LOG: Boolean = false

    // The first entry of addiParams, when given, forces logging even if LOG is off.
    fun i(tag: String, message: String, vararg addiParams: Boolean)
    {
        val forceLog = if (addiParams.isNotEmpty()) addiParams[0] else false
        if(LOG || forceLog) Log.i(tag, message)
    }
    /**
     * Extra Booleans after the first are ignored, so only addiParams[0] can force output.
     */
    fun e(tag: String, message: String, vararg addiParams: Boolean)
    {
        val forceLog = if (addiParams.isNotEmpty()) addiParams[0] else false
        if(LOG || forceLog) Log.e(tag, message)
    }
    /**
     * This overload also hands the Throwable to Log.e along with the message, and accepts a null
     * tag or error.
     */
    fun e(tag: String?, message: String, error: Throwable?, vararg addiParams: Boolean) {
        val forceLog = if (addiParams.isNotEmpty()) addiParams[0] else false
        if(LOG || forceLog) Log.e(tag, message, error)
    }
    fun d(tag: String, message: String, vararg addiParams: Boolean)
    {
        val forceLog = if (addiParams.isNotEmpty()) addiParams[0] else false
        if(LOG || forceLog) Log.d(tag, message)
    }
    fun v(tag: String, message: String, vararg addiParams: Boolean)
    {
        val forceLog = if (addiParams.isNotEmpty()) addiParams[0] else false
        if(LOG || forceLog) Log.v(tag, message)
    }
    fun w(tag: String, message: String, vararg addiParams: Boolean)
    {
        val forceLog = if (addiParams.isNotEmpty()) addiParams[0] else false
        if(LOG || forceLog) Log.w(tag, message)
    }
}
