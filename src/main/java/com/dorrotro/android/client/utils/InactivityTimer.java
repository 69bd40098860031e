package com.dorrotro.android.client.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the listener once the given seconds pass without a restart; start() restarts the count,
 * stop() ends it.
 */
public class InactivityTimer {
    public final ITimeoutListener listener;
    public final long timeoutMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout;

    public InactivityTimer(ITimeoutListener listener, int timeoutSeconds) {
        this.listener = listener;
        this.timeoutMillis = timeoutSeconds * 1000L;
        this.timeout = listener::onTimeOut;
    }

    public void start() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMillis);
    }

    public void stop() {
        handler.removeCallbacks(timeout);
    }
}
