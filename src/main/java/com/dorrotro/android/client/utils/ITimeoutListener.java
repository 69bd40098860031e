package com.dorrotro.android.client.utils;

/**
 * Told when a screen has seen no user activity for its inactivity timeout.
 */
public interface ITimeoutListener {
    void onTimeOut();
}
