package com.dorrotro.android.client.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * Counts the SDK tasks in progress; inProgress tells observers whether any is running.
 */
public final class ProgressIndicator {
    private static ProgressIndicator instance;

    public final MutableLiveData<Boolean> inProgress = new MutableLiveData<>(false);
    private int counter = 0;
    private boolean suspended = false;

    public static synchronized ProgressIndicator getInstance() {
        if (instance == null) {
            instance = new ProgressIndicator();
        }
        return instance;
    }

    public synchronized void incCounter() {
        if (counter++ == 0 && !suspended) {
            inProgress.postValue(true);
        }
    }

    public synchronized void decCounter() {
        if (counter > 0 && --counter == 0) {
            inProgress.postValue(false);
        }
    }

    /** A screen waits for the user: the running tasks are not shown until it resumes. */
    public synchronized void suspend() {
        suspended = true;
        inProgress.postValue(false);
    }

    public synchronized void resume() {
        suspended = false;
        inProgress.postValue(counter > 0);
    }
}
