/*
 * Error payload made of type, title, a numeric status, detail and instance, read from JSON by a
 * null-safe generated Gson adapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ErrorResponse {

    public abstract String type();

    public abstract String title();

    public abstract int status();

    public abstract String detail();

    public abstract String instance();

    public static TypeAdapter<ErrorResponse> typeAdapter(Gson gson) {
        return new AutoValue_ErrorResponse.GsonTypeAdapter(gson).nullSafe();
    }

}
