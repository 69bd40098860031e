/*
 * Holds a single optional subject line for a campaign, with equals, hashCode and toString built
 * from that one value.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Campaign_ReportDetail_Settings extends Campaign_ReportDetail.Settings {

  private final String subjectLine;

  public $AutoValue_Campaign_ReportDetail_Settings(
      String subjectLine) {
    this.subjectLine = subjectLine;
  }

  @SerializedName("subject_line")
  @Override public String subjectLine() {
    return subjectLine;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "subjectLine=" + subjectLine
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ReportDetail.Settings) {
      Campaign_ReportDetail.Settings that = (Campaign_ReportDetail.Settings) o;
      // Two Settings match when both subject lines are null or when they are equal as strings; any
      // Settings instance can be compared.
      return (this.subjectLine == null ? that.subjectLine() == null : this.subjectLine.equals(that.subjectLine()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null subject line adds 0, so its hash is 1 * 1000003 ^ 0 = 1000003.
    h$ ^= (subjectLine == null) ? 0 : subjectLine.hashCode();
    return h$;
  }

}
