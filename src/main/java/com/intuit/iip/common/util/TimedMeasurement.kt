package com.intuit.iip.common.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * A utility class that facilitates measuring the duration of an event.
 * Also keeps track of whether the application entered background during an operation.
 */
class TimedMeasurement(
    private val lifecycleOwner: LifecycleOwner? = ProcessLifecycleOwner.get()
) {

    /**
     * elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not skew
     * durations.
     */
    private var timeStarted: Long = 0

    private var didEnterBackgroundWhileExecuting: Boolean = false

    /**
     * With the default process owner, ON_PAUSE means the app left the foreground. The flag is
     * never reset, not even by start(), so it covers every run since construction.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            didEnterBackgroundWhileExecuting = true
        }
    }

    init {
        // Timing begins at construction. Calling start() again restarts the clock and posts
        // another addObserver.
        start()
    }

    /**
     * Starts the time counter and adds a lifecycle event observer.
     */
    fun start() {
        timeStarted = SystemClock.elapsedRealtime()
        addLifeCycleEventObserver()
    }

    /**
     * Stops the timer, removes the previously added lifecycle event observer and returns the
     * time elapsed since the timer was last started.
     *
     * @return The elapsed time in seconds since start() was last called.
     */
    fun stop(): Double {
        removeLifeCycleEventObserver()
        // Milliseconds converted to seconds, e.g. 2500 ms gives 2.5.
        return (SystemClock.elapsedRealtime() - timeStarted) / 1000.0
    }

    /**
     * @return Whether the application entered background while this timer was running.
     */
    fun didEnterBackgroundWhileExecuting(): Boolean {
        return didEnterBackgroundWhileExecuting
    }

    private fun addLifeCycleEventObserver() {
        // Lifecycle observers must be added and removed on the main thread, so both calls are
        // posted. The observer may attach slightly after timing starts and detach after stop()
        // returns.
        Handler(Looper.getMainLooper()).post {
            lifecycleOwner?.lifecycle?.addObserver(lifecycleEventObserver)
        }
    }

    private fun removeLifeCycleEventObserver() {
        Handler(Looper.getMainLooper()).post {
            lifecycleOwner?.lifecycle?.removeObserver(lifecycleEventObserver)
        }
    }
}
