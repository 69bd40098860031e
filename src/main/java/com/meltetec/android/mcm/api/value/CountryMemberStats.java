/*
 * One per-country row of member statistics, parsed by a null-safe Gson adapter or built in code,
 * and usable as a PagerItem. The short JSON keys cc, total and percent are mapped to countryCode,
 * totalNumberOfMembers and percentageOfMembers. The builder requires all four properties before
 * build() succeeds.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

@AutoValue
public abstract class CountryMemberStats implements PagerItem {

    public static Builder builder() {
        return new $AutoValue_CountryMemberStats.Builder();

    }

    public static TypeAdapter<CountryMemberStats> typeAdapter(Gson gson) {
        return new AutoValue_CountryMemberStats.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract String country();

    /**
     * JSON key cc, kept apart from the country name above.
     */
    @SerializedName("cc") public abstract String countryCode();

    @SerializedName("total") public abstract int totalNumberOfMembers();

    /**
     * Read as a double straight from percent, with no scaling or rounding applied here.
     */
    @SerializedName("percent") public abstract double percentageOfMembers();

    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder country(String country);

        public abstract Builder countryCode(String countryCode);

        public abstract Builder totalNumberOfMembers(int totalNumberOfMembers);

        public abstract Builder percentageOfMembers(double percentageOfMembers);

        public abstract CountryMemberStats build();
    }
}
