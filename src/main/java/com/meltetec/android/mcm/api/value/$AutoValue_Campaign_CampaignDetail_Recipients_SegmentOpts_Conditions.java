/*
 * Holds one immutable segment condition made of an optional condition type and a required op and
 * field. Values arrive either through the constructor, which throws NullPointerException on a null
 * op or field, or through the nested Builder. The Builder's build() reports every missing required
 * property at once and then constructs
 * AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions. equals, hashCode and
 * toString use all three properties.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions extends Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions {

  private final String conditionType;

  private final String op;

  private final String field;

  public $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions(
      String conditionType,
      String op,
      String field) {
    // conditionType is assigned before the checks and may be null. op and field are checked in
    // parameter order, so when both are null the exception names op.
    this.conditionType = conditionType;
    if (op == null) {
      throw new NullPointerException("Null op");
    }
    this.op = op;
    if (field == null) {
      throw new NullPointerException("Null field");
    }
    this.field = field;
  }

  @SerializedName("condition_type")
  @Override
  public String conditionType() {
    return conditionType;
  }

  @Override
  public String op() {
    return op;
  }

  @Override
  public String field() {
    return field;
  }

  @Override
  public String toString() {
    return "Conditions{"
        + "conditionType=" + conditionType + ", "
        + "op=" + op + ", "
        + "field=" + field
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions) {
      Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions that = (Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions) o;
      // A null conditionType matches only another null, while op and field are compared with
      // equals directly because the constructor guarantees they are not null.
      return ((this.conditionType == null) ? (that.conditionType() == null) : this.conditionType.equals(that.conditionType()))
           && (this.op.equals(that.op()))
           && (this.field.equals(that.field()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null conditionType contributes 0, so it hashes the same as any other null.
    h ^= (conditionType == null) ? 0 : conditionType.hashCode();
    h *= 1000003;
    h ^= op.hashCode();
    h *= 1000003;
    h ^= field.hashCode();
    return h;
  }

  public static class Builder extends Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.Builder {
    private String conditionType;
    private String op;
    private String field;
    @Override
    public Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.Builder conditionType(String conditionType) {
      this.conditionType = conditionType;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.Builder op(String op) {
      // The setter refuses null right away, so a null op fails here with NullPointerException
      // rather than later at build().
      if (op == null) {
        throw new NullPointerException("Null op");
      }
      this.op = op;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.Builder field(String field) {
      if (field == null) {
        throw new NullPointerException("Null field");
      }
      this.field = field;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions build() {
      // No bitmask is needed because every required property is an object and null means unset.
      // Example: setting only field gives "Missing required properties: op".
      if (op == null
           || field == null) {
        StringBuilder missing = new StringBuilder();
        if (op == null) {
          missing.append(" op");
        }
        if (field == null) {
          missing.append(" field");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions(
          this.conditionType,
          this.op,
          this.field);
    }
  }

}
