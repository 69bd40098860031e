/*
 * Segment selection carried as JSON: an optional saved segment id, an optional match mode under
 * the match key, and an optional list of conditions, all nullable.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class SegmentOptions {
  public static final SegmentOptions EMPTY_OPTIONS = builder()
      .savedSegmentId(null)
      .matchType(null)
      .conditions(null)
      .build();

  public static Builder builder() {
    return new $AutoValue_SegmentOptions.Builder();
  }

  public static TypeAdapter<SegmentOptions> typeAdapter(Gson gson) {
    // nullSafe makes a JSON null read as a null SegmentOptions, not as EMPTY_OPTIONS.
    return new AutoValue_SegmentOptions.GsonTypeAdapter(gson).nullSafe();
  }

  @Nullable @SerializedName("saved_segment_id") public abstract Integer savedSegmentId();
  @Nullable @SerializedName("match") public abstract Match matchType();
  @Nullable public abstract List<SegmentCondition> conditions();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder savedSegmentId(Integer savedSegmentId);
    public abstract Builder matchType(Match matchType);
    public abstract Builder conditions(List<SegmentCondition> conditions);
    public abstract SegmentOptions build();
  }
}
