/*
 * Holds one segment condition as three strings, a condition type, an operator and a field, each
 * exposed both as a public final field and through an accessor. op and field are required and are
 * checked for null in that order, while conditionType may be null. equals and hashCode use all
 * three.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions extends Campaign_ReportDetail.Recipients.SegmentOpts.Conditions {

  public final String conditionType;
  public final String op;
  public final String field;

  public $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions(
      String conditionType,
      String op,
      String field) {
    // conditionType is assigned before the op check, but a later NullPointerException still means
    // no object is returned.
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

  /**
   * Only conditionType carries a key annotation, condition_type; op and field carry none.
   */
  @SerializedName("condition_type")
  @Override public String conditionType() {
    return conditionType;
  }

  @Override public String op() {
    return op;
  }

  @Override public String field() {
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
    if (o instanceof Campaign_ReportDetail.Recipients.SegmentOpts.Conditions) {
      Campaign_ReportDetail.Recipients.SegmentOpts.Conditions that = (Campaign_ReportDetail.Recipients.SegmentOpts.Conditions) o;
      return (this.conditionType == null ? that.conditionType() == null : this.conditionType.equals(that.conditionType()))
           && (this.op.equals(that.op()))
           && (this.field.equals(that.field()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null conditionType adds 0, so a condition with a null type hashes as ((1000003 * 1000003)
    // ^ op hash) * 1000003 ^ field hash, all in wrapping int arithmetic.
    h$ ^= (conditionType == null) ? 0 : conditionType.hashCode();
    h$ *= 1000003;
    h$ ^= op.hashCode();
    h$ *= 1000003;
    h$ ^= field.hashCode();
    return h$;
  }

}
