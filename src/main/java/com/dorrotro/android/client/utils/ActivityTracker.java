/*
 * Hands out ids counting up from 1 and keeps a LiveData per id in a static SparseArray until the
 * activity with that id finishes. The per-id methods lock the singleton instance.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

// Assigns ids to activities and keeps a LiveData per id until the activity finishes.
public class ActivityTracker {

    public static ActivityTracker instance = null;

    public static final SparseArray liveDataById = new SparseArray<>();
    public int nextId = 1;

    public synchronized static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public synchronized int onCreateActivity() {
        // nextId is never reset, so ids are not reused while the instance lives.
        int id = nextId++;
        MutableLiveData liveData = new MutableLiveData<>();
        liveDataById.put(id, liveData);
        return id;
    }

    public synchronized void onDestroyActivity(int id, Activity activity) {
        // Removed only on a real finish, so an activity destroyed without finishing keeps its
        // entry.
        if(activity.isFinishing()) {
            liveDataById.remove(id);
        }
    }

    public synchronized MutableLiveData<Object> getLiveData(int activityId) {
        return (MutableLiveData) liveDataById.get(activityId);
    }
}
