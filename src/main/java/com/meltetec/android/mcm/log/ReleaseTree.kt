/*
 * Writes Timber calls to logcat at their own priority and drops verbose and debug calls.
 * Assert-level calls go through Log.wtf. Messages of 4000 characters or more are split with
 * chunkMessage, and each piece is written separately.
 */
package com.meltetec.android.mcm.log

import android.util.Log
import com.meltetec.android.mcm.util.extensions.chunkMessage
import timber.log.Timber

/**
 * A tree which logs to logcat, skipping verbose and debug messages
 * and splitting long messages into chunks.
 */
class ReleaseTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(tag, priority)) {
            // The comparison is strict, so a message of exactly 4000 characters takes the chunked
            // path.
            if(message.length < LOGCAT_MAX_CHARS){
                if(priority == Log.ASSERT){
                    Log.wtf(tag, message)
                }else{
                    Log.println(priority, tag,  message)
                }
            }else{
                //Log long messages in chunks.
                val messageChunks = message.chunkMessage(LOGCAT_MAX_CHARS)
                // Every chunk is written with the same tag and priority, and each one is a
                // separate logcat entry.
                for(msg in messageChunks){
                    if(priority == Log.ASSERT){
                        Log.wtf(tag, msg)
                    }else{
                        Log.println(priority, tag, msg)
                    }
                }
            }
        }
    }

    /**
     * Only verbose and debug are rejected; info, warn, error and assert are written.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return when {
            priority == Log.VERBOSE -> false
            priority == Log.DEBUG -> false
            else -> true
        }
    }

    companion object{
        const val LOGCAT_MAX_CHARS : Int = 4000
    }
}
