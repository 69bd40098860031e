package com.dorrotro.android.client.utils;

import android.util.Base64;

import com.dorrotro.android.client.appsdk.Extension;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Carries an exception in a response as an extension: its class and message, URL-safe Base64.
 */
public final class ExceptionEncoder {
    public static final String EXCEPTION_EXTENSION_ID = "dorrotro.exception";

    private ExceptionEncoder() {
    }

    public static Extension createExceptionExtension(Throwable exception) {
        Extension extension = new Extension();
        extension.id = EXCEPTION_EXTENSION_ID;
        extension.data = Base64.encodeToString(String.valueOf(exception).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        extension.fail_if_unknown = false;
        return extension;
    }

    /**
     * Adds the exception's extension to the "exts" array of the additional data (a new object when
     * null) and returns that object.
     */
    public static JsonObject addExceptionExtension(JsonObject additionalData, Throwable exception) {
        JsonObject data = additionalData != null ? additionalData : new JsonObject();
        if (!data.has("exts")) {
            data.add("exts", new JsonArray());
        }
        data.getAsJsonArray("exts").add(new Gson().toJsonTree(createExceptionExtension(exception)));
        return data;
    }
}
