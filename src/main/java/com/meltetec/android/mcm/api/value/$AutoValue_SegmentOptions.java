/*
 * Holds options that describe a segment: an optional saved segment id, a match type and a list of
 * conditions. Any of the three may be null. Nothing is required, so the Builder performs no
 * checks, and build() succeeds even when no setter was called. equals and hashCode treat a null
 * field as equal only to null and hash it as 0. The accessors carry Gson keys saved_segment_id and
 * match.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_SegmentOptions extends SegmentOptions {

  private final Integer savedSegmentId;
  private final Match matchType;
  private final List<SegmentCondition> conditions;

  public $AutoValue_SegmentOptions(
      Integer savedSegmentId,
      Match matchType,
      List<SegmentCondition> conditions) {
    // No null checks here, because each of the three values may be absent.
    this.savedSegmentId = savedSegmentId;
    this.matchType = matchType;
    this.conditions = conditions;
  }

  @SerializedName("saved_segment_id")
  @Override
  public Integer savedSegmentId() {
    return savedSegmentId;
  }

  @SerializedName("match")
  @Override
  public Match matchType() {
    return matchType;
  }

  @Override
  public List<SegmentCondition> conditions() {
    return conditions;
  }

  @Override
  public String toString() {
    return "SegmentOptions{"
        + "savedSegmentId=" + savedSegmentId + ", "
        + "matchType=" + matchType + ", "
        + "conditions=" + conditions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SegmentOptions) {
      SegmentOptions that = (SegmentOptions) o;
      // Each field is compared with a null-safe ternary, so two options with all three fields null
      // are equal.
      return ((this.savedSegmentId == null) ? (that.savedSegmentId() == null) : this.savedSegmentId.equals(that.savedSegmentId()))
           && ((this.matchType == null) ? (that.matchType() == null) : this.matchType.equals(that.matchType()))
           && ((this.conditions == null) ? (that.conditions() == null) : this.conditions.equals(that.conditions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0. The multiply before each XOR still runs, so each field's
    // position still affects the result.
    h ^= (savedSegmentId == null) ? 0 : this.savedSegmentId.hashCode();
    h *= 1000003;
    h ^= (matchType == null) ? 0 : this.matchType.hashCode();
    h *= 1000003;
    h ^= (conditions == null) ? 0 : this.conditions.hashCode();
    return h;
  }

  public static class Builder extends SegmentOptions.Builder {
    private Integer savedSegmentId;
    private Match matchType;
    private List<SegmentCondition> conditions;
    @Override
    public SegmentOptions.Builder savedSegmentId(Integer savedSegmentId) {
      this.savedSegmentId = savedSegmentId;
      return this;
    }
    @Override
    public SegmentOptions.Builder matchType(Match matchType) {
      this.matchType = matchType;
      return this;
    }
    @Override
    public SegmentOptions.Builder conditions(List<SegmentCondition> conditions) {
      this.conditions = conditions;
      return this;
    }
    @Override
    public SegmentOptions build() {
      // Fields left unset pass through as null.
      return new AutoValue_SegmentOptions(
          this.savedSegmentId,
          this.matchType,
          this.conditions);
    }
  }

}
