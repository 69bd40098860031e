/*
 * Serializable message carrying only an id, read from JSON by a generated Gson adapter that is not
 * wrapped in nullSafe().
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@Deprecated
@AutoValue
public abstract class NeapolitanHeartbeat implements Serializable {

    public abstract String id();

    public static TypeAdapter<NeapolitanHeartbeat> typeAdapter(Gson gson) {
        return new AutoValue_NeapolitanHeartbeat.GsonTypeAdapter(gson);
    }

}
