/*
 * Serializable list of merge fields read from the merge_fields key. Each MergeField describes one
 * field: its id, tag, name, type, whether it is required, a default value, type-specific options
 * and help text. Both the fields and the outer response can be read from JSON or built in code.
 * buildUpon lets a caller copy a field while changing single properties.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class ListMergeFieldsResponse implements Serializable {

    @SerializedName("merge_fields")
    public abstract List<MergeField> mergeFields();

    public static TypeAdapter<ListMergeFieldsResponse> typeAdapter(Gson gson) {
        return new AutoValue_ListMergeFieldsResponse.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        return new AutoValue_ListMergeFieldsResponse.Builder();
    }

    @AutoValue
    public abstract static class MergeField implements Serializable {

        /**
         * The id is read from merge_id.
         */
        @SerializedName("merge_id")
        public abstract String id();

        public abstract String tag();

        public abstract String name();

        public abstract MergeFieldType type();

        public abstract boolean required();

        /**
         * This is declared as Object, so the value arrives as whatever Gson's generic adapter
         * makes of the JSON, such as a String, a Double for a number or a map for an object.
         */
        @SerializedName("default_value")
        public abstract Object defaultValue();

        public abstract Options options();

        @SerializedName("help_text")
        public abstract String helpText();

        public static TypeAdapter<MergeField> typeAdapter(Gson gson) {
            return new AutoValue_ListMergeFieldsResponse_MergeField.GsonTypeAdapter(gson).nullSafe();
        }

        public static Builder builder() {
            return new AutoValue_ListMergeFieldsResponse_MergeField.Builder();
        }

        /**
         * Returns a builder preset with each of the eight properties. For example,
         * field.buildUpon().required(true).build() gives a copy that differs only in required. Any
         * new property must also be copied here, or build() will report it as missing.
         */
        public Builder buildUpon() {
            return builder()
                    .id(id())
                    .tag(tag())
                    .name(name())
                    .type(type())
                    .required(required())
                    .defaultValue(defaultValue())
                    .options(options())
                    .helpText(helpText());
        }

        @AutoValue
        public abstract static class Options implements Serializable {

            public abstract ArrayList<String> choices();

            @SerializedName("default_country")
            public abstract Integer defaultCountry();

            @SerializedName("phone_format")
            public abstract String phoneFormat();

            @SerializedName("date_format")
            public abstract String dateFormat();

            public abstract Integer size();

            public static TypeAdapter<Options> typeAdapter(Gson gson) {
                return new AutoValue_ListMergeFieldsResponse_MergeField_Options.GsonTypeAdapter(gson).nullSafe();
            }

        }

        @AutoValue.Builder
        public abstract static class Builder {

            public abstract Builder id(String id);

            public abstract Builder tag(String tag);

            public abstract Builder name(String name);

            public abstract Builder type(MergeFieldType type);

            public abstract Builder required(boolean required);

            public abstract Builder defaultValue(Object defaultValue);

            public abstract Builder options(Options options);

            public abstract Builder helpText(String helpText);

            public abstract MergeField build();

        }

    }

    /**
     * This is the outer builder, and its build() needs mergeFields to be set.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder mergeFields(List<MergeField> mergeFields);

        public abstract ListMergeFieldsResponse build();

    }

}
