package com.dorrotro.android.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a controller's events one at a time, in order, on its own worker thread (events may wait for the network or
 * for the user). An event's RuntimeException goes to the handler given with it.
 */
public class EventQueue {

    public interface ExceptionHandler {
        void handleException(RuntimeException e);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EventQueue");
        thread.setDaemon(true);
        return thread;
    });

    public void triggerEvent(ActivityProxy activityProxy, Runnable event, ExceptionHandler handler) {
        executor.execute(() -> {
            try {
                event.run();
            } catch (RuntimeException e) {
                Logger.e("EventQueue", "Event failed", e);
                if (handler != null) handler.handleException(e);
            }
        });
    }
}
