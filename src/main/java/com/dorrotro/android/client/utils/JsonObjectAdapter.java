package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;

/**
 * The Gson set-up the SDK uses for its JSON messages.
 */
public final class JsonObjectAdapter {
    private JsonObjectAdapter() {
    }

    public static GsonBuilder GsonBuilder() {
        return new GsonBuilder().disableHtmlEscaping();
    }
}
