package com.dorrotro.android.client.metrics;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * Times the SDK's operations: a timer started by name, its elapsed time kept as the metric of that name (in the
 * SDK's metrics preferences) when it is updated, and dropped when it ends.
 */
public final class Tabulator {

    private static final Tabulator instance = new Tabulator();
    private final HashMap<String, Long> started = new HashMap<>();

    public static Tabulator getInstance() {
        return instance;
    }

    public synchronized void startTimer(String name) {
        started.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized void updateMetricTime(Context context, String name) {
        Long start = started.get(name);
        if (start == null) return;
        context.getSharedPreferences("dorrotro_metrics", Context.MODE_PRIVATE).edit()
                .putLong(name, SystemClock.elapsedRealtime() - start).apply();
    }

    public synchronized void endTimer(String name) {
        started.remove(name);
    }
}
