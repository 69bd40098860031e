/*
 * Segment condition that matches members by interests. It holds a category id, an operator and a
 * list of interest ids, serialized as field, op and value. Instances come from JSON or from the
 * builder, which presets the condition type.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class InterestCondition extends SegmentCondition {

    @SerializedName("field")
    public abstract String categoryId();

    @SerializedName("op")
    public abstract Operator operator();

    @SerializedName("value")
    public abstract List<String> interestIds();

    public static TypeAdapter<InterestCondition> typeAdapter(Gson gson) {
        return new AutoValue_InterestCondition.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        // conditionType starts as "Interests", so callers need not set it; calling conditionType
        // again on the builder overrides that value.
        return new AutoValue_InterestCondition.Builder().conditionType("Interests");
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder conditionType(String conditionType);

        public abstract Builder categoryId(String categoryId);

        public abstract Builder operator(Operator operator);

        public abstract Builder interestIds(List<String> interests);

        public abstract InterestCondition build();

    }

    /**
     * Each constant is written to JSON as its SerializedName string; for example, ContainsAll
     * becomes interestcontainsall.
     */
    public enum Operator {
        @SerializedName("interestcontains")
        ContainsAny,

        @SerializedName("interestcontainsall")
        ContainsAll,

        @SerializedName("interestnotcontains")
        ContainsNone
    }

}
