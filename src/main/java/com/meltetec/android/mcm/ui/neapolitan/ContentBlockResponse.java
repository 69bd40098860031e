/*
 * Immutable AutoValue value holding the AddBlockOption chosen for a new block; instances come from
 * builder() or from Gson through the generated adapter that typeAdapter(gson) returns.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class ContentBlockResponse implements Serializable {
    public static Builder builder() {
        return new $AutoValue_ContentBlockResponse.Builder();
    }

    public static TypeAdapter<ContentBlockResponse> typeAdapter(Gson gson) {
        return new AutoValue_ContentBlockResponse.GsonTypeAdapter(gson);
    }

    public abstract AddBlockOption blockType();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder blockType(AddBlockOption blockType);

        /**
         * AutoValue's build() throws IllegalStateException if blockType was never set, because
         * properties are non-null by default.
         */
        public abstract ContentBlockResponse build();
    }
}
