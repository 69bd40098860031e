package com.dorrotro.android.client.utils;

import android.util.Base64;

import com.dorrotro.android.client.appsdk.Extension;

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
}
