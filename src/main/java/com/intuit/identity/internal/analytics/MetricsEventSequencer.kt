/*
 * Hands out event sequence numbers that persist across restarts: the last number lives in private
 * shared preferences, is read and incremented under a lock, and each new value is committed before
 * being returned.
 */
package com.intuit.identity.internal.analytics

import android.content.Context
import android.content.SharedPreferences

internal object MetricsEventSequencer {

    private lateinit var sharedPreferences: SharedPreferences


    @Synchronized
    fun nextValue(context: Context): Int {
        var eventSequenceId: Int
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences = context.getSharedPreferences("AUTH_CLIENT_PREFERENCES", Context.MODE_PRIVATE)
            // A stored 0 is treated as no history, so counting restarts at 1.
            if (sharedPreferences.getInt("eventSequenceId", 0) != 0) {
                eventSequenceId = sharedPreferences.getInt("eventSequenceId", 0)
                // Wraps modulo 1000000: a stored 999999 yields 0, and the next call yields 1.
                eventSequenceId = (eventSequenceId +1)%1000000
                insertSequenceId(eventSequenceId)
            } else {
                eventSequenceId = 1
                insertSequenceId(eventSequenceId)
            }
        } else {
            eventSequenceId = sharedPreferences.getInt("eventSequenceId", 0)
            eventSequenceId = (eventSequenceId +1)%1000000
            insertSequenceId(eventSequenceId)
        }
        return eventSequenceId
    }

    private fun insertSequenceId(num: Int){
        val editor = sharedPreferences.edit()
        editor.putInt("eventSequenceId", num)
        editor.commit()
    }
}
