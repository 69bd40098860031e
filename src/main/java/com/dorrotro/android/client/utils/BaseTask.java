/*
 * Runs a task's doInBackground either on a fresh background thread (execute) or on the caller's
 * thread (executeOnThisThread). Around the call it keeps inProgress and, unless disabled, the
 * shared ProgressIndicator counter up to date. Subclasses supply the work and a handler that
 * execute calls on the background thread for any RuntimeException.
 */
package com.dorrotro.android.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask<Params> {

    private final boolean trackProgress;
    private volatile boolean inProgress = false;

    public BaseTask() {
        trackProgress = true;
    }

    public BaseTask(boolean trackProgress) {
        this.trackProgress = trackProgress;
    }

    public BaseTask<Params> execute(Params... params) {
        // Set before submitting, so isInProgress is already true when execute returns.
        inProgress = true;
        // A new single-thread executor per call; shutdown lets the submitted task finish and then
        // ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            try {
                executeOnThisThread(params);
            } catch (RuntimeException exception) {
                Logger.e(BaseTask.class.getSimpleName(), "BaseTask failed", exception);
                handleException(exception, params);
            }
        });
        executor.shutdown();
        return this;
    }

    public BaseTask<Params> executeOnThisThread(Params... params) {
        if(trackProgress) {
            ProgressIndicator.getInstance().incCounter();
        }
        try {
            this.inProgress = true;
            doInBackground(params);
        } finally {
            // Decremented in finally so the counter stays balanced when doInBackground throws.
            if(trackProgress) {
                ProgressIndicator.getInstance().decCounter();
            }
            this.inProgress = false;
        }
        return this;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public abstract void doInBackground(Params... params);

    public abstract void handleException(RuntimeException exception, Params... params);
}
