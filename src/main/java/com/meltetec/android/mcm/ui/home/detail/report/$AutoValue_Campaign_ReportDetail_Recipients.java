/*
 * Holds a campaign's recipient settings: segment options, a list name and whether the list is
 * active, all fixed at construction. No argument is checked, so segmentOpts and listName may both
 * be null, while listIsActive, as a primitive, is always true or false. equals, hashCode and
 * toString cover the same three values in the same order.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Campaign_ReportDetail_Recipients extends Campaign_ReportDetail.Recipients {

  private final Campaign_ReportDetail.Recipients.SegmentOpts segmentOpts;
  private final String listName;
  private final boolean listIsActive;

  public $AutoValue_Campaign_ReportDetail_Recipients(
      Campaign_ReportDetail.Recipients.SegmentOpts segmentOpts,
      String listName,
      boolean listIsActive) {
    this.segmentOpts = segmentOpts;
    this.listName = listName;
    this.listIsActive = listIsActive;
  }

  @SerializedName("segment_opts")
  @Override public Campaign_ReportDetail.Recipients.SegmentOpts segmentOpts() {
    return segmentOpts;
  }

  @SerializedName("list_name")
  @Override public String listName() {
    return listName;
  }

  @SerializedName("list_is_active")
  @Override public boolean listIsActive() {
    return listIsActive;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "segmentOpts=" + segmentOpts + ", "
        + "listName=" + listName + ", "
        + "listIsActive=" + listIsActive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Recipients instance qualifies, and the comparison goes through its accessors; a null
    // segmentOpts or listName on both sides counts as equal.
    if (o instanceof Campaign_ReportDetail.Recipients) {
      Campaign_ReportDetail.Recipients that = (Campaign_ReportDetail.Recipients) o;
      return (this.segmentOpts == null ? that.segmentOpts() == null : this.segmentOpts.equals(that.segmentOpts()))
           && (this.listName == null ? that.listName() == null : this.listName.equals(that.listName()))
           && (this.listIsActive == that.listIsActive());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (segmentOpts == null) ? 0 : segmentOpts.hashCode();
    h$ *= 1000003;
    h$ ^= (listName == null) ? 0 : listName.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the hashes Boolean uses for true and false, so the flag always changes the
    // result.
    h$ ^= listIsActive ? 1231 : 1237;
    return h$;
  }

}
