/*
 * Supplies wall-clock time in milliseconds; currentTime is open, and both helpers read the time
 * through it.
 */
package com.meltetec.android.mcm.feedback

import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class AndroidTimeProvider @Inject constructor() {
    open fun currentTime() = System.currentTimeMillis()

    fun currentTimePlusMs(ms: Long): Long {
        return currentTime() + ms
    }

    fun withInDays(
        time: Long,
        days: Long
    ): Boolean {
        val duration = TimeUnit.DAYS.toMillis(days)
        // The comparison is strict: with days = 1, a time exactly 86,400,000 ms old is not within
        // range.
        return time > currentTime() - duration
    }
}
