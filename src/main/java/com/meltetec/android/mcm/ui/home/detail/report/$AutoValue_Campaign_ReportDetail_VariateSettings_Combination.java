/*
 * Holds one immutable combination record: a required string id plus six int values, which are set
 * once in the constructor and exposed through accessors. Five accessors carry @SerializedName, so
 * Gson maps them to snake_case JSON keys. The id and recipients accessors have none and keep their
 * Java names. Equality and hashing cover all seven values, so two records with the same values
 * behave as the same key in hash-based collections.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Campaign_ReportDetail_VariateSettings_Combination extends Campaign_ReportDetail.VariateSettings.Combination {

  private final String id;
  private final int subjectLine;
  private final int sendTime;
  private final int fromName;
  private final int replyTo;
  private final int contentDescription;
  private final int recipients;

  public $AutoValue_Campaign_ReportDetail_VariateSettings_Combination(
      String id,
      int subjectLine,
      int sendTime,
      int fromName,
      int replyTo,
      int contentDescription,
      int recipients) {
    // The id is the only reference-typed value, and later code relies on it being non-null: equals
    // and hashCode dereference it without checks. Rejecting null here means every instance
    // satisfies that rule.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.subjectLine = subjectLine;
    this.sendTime = sendTime;
    this.fromName = fromName;
    this.replyTo = replyTo;
    this.contentDescription = contentDescription;
    this.recipients = recipients;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The annotation sits on the accessor rather than on the field, so the JSON key for this value
   * is "subject_line", not "subjectLine".
   */
  @SerializedName("subject_line")
  @Override
  public int subjectLine() {
    return subjectLine;
  }

  @SerializedName("send_time")
  @Override
  public int sendTime() {
    return sendTime;
  }

  @SerializedName("from_name")
  @Override
  public int fromName() {
    return fromName;
  }

  @SerializedName("reply_to")
  @Override
  public int replyTo() {
    return replyTo;
  }

  @SerializedName("content_description")
  @Override
  public int contentDescription() {
    return contentDescription;
  }

  @Override
  public int recipients() {
    return recipients;
  }

  @Override
  public String toString() {
    return "Combination{"
        + "id=" + id
        + ", subjectLine=" + subjectLine
        + ", sendTime=" + sendTime
        + ", fromName=" + fromName
        + ", replyTo=" + replyTo
        + ", contentDescription=" + contentDescription
        + ", recipients=" + recipients
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract Combination type rather than this class, so any other
    // implementation with the same accessor values also compares equal.
    if (o instanceof Campaign_ReportDetail.VariateSettings.Combination) {
      Campaign_ReportDetail.VariateSettings.Combination that = (Campaign_ReportDetail.VariateSettings.Combination) o;
      return (this.id.equals(that.id()))
           && (this.subjectLine == that.subjectLine())
           && (this.sendTime == that.sendTime())
           && (this.fromName == that.fromName())
           && (this.replyTo == that.replyTo())
           && (this.contentDescription == that.contentDescription())
           && (this.recipients == that.recipients());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by the prime 1000003 and then XORs in the next value, so field order
    // matters. The seed becomes 1 × 1000003 = 1000003 before id.hashCode() is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= subjectLine;
    h *= 1000003;
    h ^= sendTime;
    h *= 1000003;
    h ^= fromName;
    h *= 1000003;
    h ^= replyTo;
    h *= 1000003;
    h ^= contentDescription;
    h *= 1000003;
    h ^= recipients;
    return h;
  }

}
