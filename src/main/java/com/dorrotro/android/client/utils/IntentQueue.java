package com.dorrotro.android.client.utils;

/**
 * The intent requests the SDK is working on: one is added when a request intent arrives and
 * removed when its result is returned.
 */
public final class IntentQueue {
    private static int pending = 0;

    private IntentQueue() {
    }

    public static synchronized void startRequest() {
        pending++;
    }

    public static synchronized void finishRequest() {
        if (pending > 0) {
            pending--;
        }
        Logger.i(IntentQueue.class.getSimpleName(), pending + " requests pending");
    }
}
