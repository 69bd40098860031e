/*
 * Keeps one shared interceptor whose key can change at runtime. instance() creates it on first
 * use, setApiKey stores the key, and intercept sends that key as an apikey Authorization header.
 */
package com.meltetec.android.mcm.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DebugAuthInterceptor implements Interceptor {
    private static final String AUTHORIZATION_HEADER_KEY = "Authorization";
    private static final String AUTHORIZATION_PREFIX = "apikey ";
    private static DebugAuthInterceptor instance;
    private String apikey;

    public static DebugAuthInterceptor instance() {
        if (instance == null) {
            instance = new DebugAuthInterceptor();
        }

        return instance;
    }

    private DebugAuthInterceptor() {
    }

    public void setApiKey(String apikey) {
        this.apikey = apikey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The key is read per request, so setApiKey applies to later calls; an unset key becomes
        // the text apikey null.
        final String value = AUTHORIZATION_PREFIX + apikey;

        return chain.proceed(
                chain.request().newBuilder().header(AUTHORIZATION_HEADER_KEY, value).build());
    }
}
