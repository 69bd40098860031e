/*
 * Describes a segment as a match value plus a list of conditions, both set once in the
 * constructor. match must be non-null, while conditions may be null, and equals and hashCode treat
 * a null list as its own case, so it never equals an empty list.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import java.util.List;

public abstract class $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts extends Campaign_ReportDetail.Recipients.SegmentOpts {

  private final String match;
  private final List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> conditions;

  public $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts(
      String match,
      List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> conditions) {
    if (match == null) {
      throw new NullPointerException("Null match");
    }
    this.match = match;
    // The list reference is stored as passed, so later changes to the caller's list show through
    // conditions() and alter equals and hashCode.
    this.conditions = conditions;
  }

  @Override public String match() {
    return match;
  }

  @Override public List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> conditions() {
    return conditions;
  }

  @Override
  public String toString() {
    return "SegmentOpts{"
        + "match=" + match + ", "
        + "conditions=" + conditions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ReportDetail.Recipients.SegmentOpts) {
      Campaign_ReportDetail.Recipients.SegmentOpts that = (Campaign_ReportDetail.Recipients.SegmentOpts) o;
      // List equality goes element by element in order, so the same conditions in another order
      // are not equal.
      return (this.match.equals(that.match()))
           && (this.conditions == null ? that.conditions() == null : this.conditions.equals(that.conditions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= match.hashCode();
    h$ *= 1000003;
    h$ ^= (conditions == null) ? 0 : conditions.hashCode();
    return h$;
  }

}
