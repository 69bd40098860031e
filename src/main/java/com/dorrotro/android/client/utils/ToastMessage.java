package com.dorrotro.android.client.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The SDK's short messages to the user.
 */
public final class ToastMessage {
    private ToastMessage() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
