/*
 * Count of lists together with the minimal list records, read from JSON or built in code through
 * the builder.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class ListCountResponse {

    /**
     * Taken from total_items as sent. It is not computed from lists(), so the two can differ.
     */
    @SerializedName("total_items")
    public abstract int totalListCount();

    public abstract List<MCMinimalList> lists();

    public static TypeAdapter<ListCountResponse> typeAdapter(Gson gson) {
        return new AutoValue_ListCountResponse.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        return new AutoValue_ListCountResponse.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder totalListCount(int count);

        public abstract Builder lists(List<MCMinimalList> lists);

        public abstract ListCountResponse build();

    }

}
