/*
 * A single shared clock; getCurrentTime returns System.currentTimeMillis, milliseconds since the
 * Unix epoch, which jumps when the device clock is changed.
 */
package com.dorrotro.android.client.utils;

/**
 * The SDK's clock: the wall-clock time in milliseconds.
 */
public final class TimeProviderManager {
    private static final TimeProviderManager INSTANCE = new TimeProviderManager();

    private TimeProviderManager() {
    }

    public static TimeProviderManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
