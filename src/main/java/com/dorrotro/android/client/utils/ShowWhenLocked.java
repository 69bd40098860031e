package com.dorrotro.android.client.utils;

import android.app.Activity;

/**
 * Lets an activity show over the lock screen and turn the screen on.
 */
public final class ShowWhenLocked {
    private ShowWhenLocked() {
    }

    public static void enable(Activity activity) {
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
    }
}
