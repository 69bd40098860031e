/*
 * Defines a segment condition that matches membership of one static segment. Each instance carries
 * an operator, a segment type and a static segment id. builder() presets the condition type and
 * the segment type, so a caller sets only the operator and the segment id before calling build.
 * Gson reads and writes it through the nullSafe adapter returned by typeAdapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class StaticSegmentCondition extends SegmentCondition {

  public enum Operator {
    /**
     * Gson writes and reads these constants under their SerializedName values, static_is and
     * static_not.
     */
    @SerializedName("static_is")
    Is,
    @SerializedName("static_not")
    IsNot
  }

  private static final String SEGMENT_TYPE_STATIC = "static_segment";

  public static TypeAdapter<StaticSegmentCondition> typeAdapter(Gson gson) {
    return new AutoValue_StaticSegmentCondition.GsonTypeAdapter(gson).nullSafe();
  }

  public static Builder builder() {
    return new $AutoValue_StaticSegmentCondition.Builder()
        .conditionType("StaticSegment")
        .segmentType(SEGMENT_TYPE_STATIC);
  }

  public abstract Operator operator();
  /**
   * Serialized under the JSON key field. The builder sets it to static_segment by default.
   */
  @SerializedName("field") public abstract String segmentType();
  /**
   * Serialized under the JSON key value.
   */
  @SerializedName("value") public abstract String staticSegmentId();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder conditionType(String conditionType);
    public abstract Builder segmentType(String segmentType);

    public abstract Builder operator(Operator operator);
    public abstract Builder staticSegmentId(String staticSegmentId);

    public abstract StaticSegmentCondition build();

  }

}
