/*
 * Serializable wrapper around a list of interest categories, read from JSON through a null-safe
 * Gson adapter or assembled in code through the builder.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class ListInterestCategoriesResponse implements Serializable {

    public abstract List<InterestCategory> categories();

    public static TypeAdapter<ListInterestCategoriesResponse> typeAdapter(Gson gson) {
        return new AutoValue_ListInterestCategoriesResponse.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        return new AutoValue_ListInterestCategoriesResponse.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * build() fails unless categories was set, because AutoValue requires every property that
         * has no default.
         */
        public abstract Builder categories(List<InterestCategory> categories);

        public abstract ListInterestCategoriesResponse build();

    }

}
