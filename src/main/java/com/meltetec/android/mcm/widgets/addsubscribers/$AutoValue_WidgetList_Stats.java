/*
 * Immutable pair of member and total-contact counts. The Gson SerializedName annotations on the
 * accessors give their JSON names as member_count and total_contacts. equals and hashCode both use
 * both counts.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_WidgetList_Stats extends WidgetList.Stats {

  private final int memberCount;

  private final int totalContacts;

  public $AutoValue_WidgetList_Stats(
      int memberCount,
      int totalContacts) {
    this.memberCount = memberCount;
    this.totalContacts = totalContacts;
  }

  @SerializedName ( "member_count" )
  @Override
  public int memberCount() {
    return memberCount;
  }

  @SerializedName ( "total_contacts" )
  @Override
  public int totalContacts() {
    return totalContacts;
  }

  @Override
  public String toString() {
    return "Stats{"
        + "memberCount=" + memberCount + ", "
        + "totalContacts=" + totalContacts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching goes through the accessors, so any WidgetList.Stats with the same two counts is
    // equal to this one, whatever its class.
    if (o instanceof WidgetList.Stats) {
      WidgetList.Stats that = (WidgetList.Stats) o;
      return (this.memberCount == that.memberCount())
           && (this.totalContacts == that.totalContacts());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same multiply-by-1000003-then-XOR fold as WidgetList. Here the raw int counts
    // are used directly as their own hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= memberCount;
    h$ *= 1000003;
    h$ ^= totalContacts;
    return h$;
  }

}
