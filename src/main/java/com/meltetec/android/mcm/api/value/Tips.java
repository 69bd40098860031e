/*
 * Groups tips into three lists, one each for campaign, audience and store, where every tip holds
 * text, a link and a cta string. Gson reads them through the generated adapters, and the builders
 * let callers assemble tips without JSON. Neither adapter is wrapped with nullSafe.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class Tips implements Serializable {

    @AutoValue.Builder
    public static abstract class Builder {

        /**
         * Each setter's parameter is named tips, but each one fills the list its method is named
         * after.
         */
        public abstract Builder campaign(List<Tip> tips);

        public abstract Builder audience(List<Tip> tips);

        public abstract Builder store(List<Tip> tips);

        public abstract Tips build();
    }

    @AutoValue
    public static abstract class Tip implements Serializable {

        @AutoValue.Builder
        public static abstract class Builder {

            public abstract Builder text(String text);

            public abstract Builder link(String link);

            public abstract Builder cta(String cta);

            public abstract Tip build();
        }

        public static Builder builder() {
            return new $AutoValue_Tips_Tip.Builder();
        }

        public static TypeAdapter<Tip> typeAdapter(Gson gson) {
            return new AutoValue_Tips_Tip.GsonTypeAdapter(gson);
        }

        public abstract String text();

        public abstract String link();

        public abstract String cta();
    }

    public static Builder builder() {
        return new $AutoValue_Tips.Builder();
    }

    public static TypeAdapter<Tips> typeAdapter(Gson gson) {
        return new AutoValue_Tips.GsonTypeAdapter(gson);
    }

    /**
     * The keys match the method names, so the JSON object holds "campaign", "audience" and "store"
     * arrays.
     */
    public abstract List<Tip> campaign();

    public abstract List<Tip> audience();

    public abstract List<Tip> store();
}
