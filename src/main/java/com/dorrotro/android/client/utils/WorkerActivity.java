/*
 * Hands this activity's lifecycle to an ActivityProxy: onCreate stores the proxy returned by
 * ActivityProxy.onActivityCreate, and onDestroy passes the activity back to that proxy.
 */
package com.dorrotro.android.client.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WorkerActivity extends AppCompatActivity {

    public ActivityProxy activityProxy = null;

    public WorkerActivity() {
        super();
    }

    public ActivityProxy getActivityProxy() {
        return activityProxy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProxy = ActivityProxy.onActivityCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no proxy was ever stored, the destroy is logged and the proxy callback is skipped.
        if (activityProxy == null) {
            Logger.e("WorkerActivity",
                    "Activity recreated after proxy removed");
            return;
        }
        activityProxy.onActivityDestroy(this);
    }
}
