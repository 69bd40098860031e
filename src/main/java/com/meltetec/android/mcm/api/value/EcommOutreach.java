/*
 * Outreach linked to an order, with its id, name, type and published time, read from JSON by a
 * null-safe generated Gson adapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class EcommOutreach {

    public abstract String id();

    public abstract String name();

    public abstract OutreachType type();

    /**
     * The published time stays a plain string.
     */
    @SerializedName("published_time")
    public abstract String publishedTime();

    public static TypeAdapter<EcommOutreach> typeAdapter(Gson gson) {
        return new AutoValue_EcommOutreach.GsonTypeAdapter(gson).nullSafe();
    }

}
