/*
 * List reduced to its id alone, read from JSON by a null-safe generated Gson adapter;
 * ListCountResponse holds these.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MCMinimalList {

    public abstract String id();

    public static TypeAdapter<MCMinimalList> typeAdapter(Gson gson) {
        return new AutoValue_MCMinimalList.GsonTypeAdapter(gson).nullSafe();
    }

}
