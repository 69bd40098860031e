package com.dorrotro.android.client.utils;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the SDK's running tasks (ProgressIndicator) on a screen while it is enabled. */
public interface IProgressObserver {
    void enable(AppCompatActivity activity);

    void disable();
}
