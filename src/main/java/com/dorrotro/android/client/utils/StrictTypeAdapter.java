package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;

/**
 * The Gson set-up of the ASM's JSON messages.
 */
public final class StrictTypeAdapter {
    private StrictTypeAdapter() {
    }

    public static GsonBuilder GsonBuilder() {
        return new GsonBuilder().disableHtmlEscaping();
    }
}
