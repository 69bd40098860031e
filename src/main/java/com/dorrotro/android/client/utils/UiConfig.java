package com.dorrotro.android.client.utils;

import android.content.Context;

/**
 * The texts of the SDK's screens. The app ships no UI configuration, so each text is its string
 * resource.
 */
public final class UiConfig {
    private UiConfig() {
    }

    public static String getText(Context context, String level, String key, int defaultResId) {
        return context.getString(defaultResId);
    }
}
