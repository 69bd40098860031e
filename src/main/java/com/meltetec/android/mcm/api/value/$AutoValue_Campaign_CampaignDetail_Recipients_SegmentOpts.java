/*
 * Holds an immutable segment-options value: a required match string and an optional list of
 * conditions, with equals, hashCode and toString drawn from both. The constructor throws
 * NullPointerException when match is null, and no builder is offered for this type.
 */
package com.meltetec.android.mcm.api.value;

import java.util.List;

abstract class $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts extends Campaign_CampaignDetail.Recipients.SegmentOpts {

  private final String match;

  private final List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions> conditions;

  public $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts(
      String match,
      List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions> conditions) {
    if (match == null) {
      throw new NullPointerException("Null match");
    }
    this.match = match;
    // The list is kept as the same reference that was passed in, so equals and hashCode follow
    // whatever it contains when they run. Null is allowed and compares equal only to null.
    this.conditions = conditions;
  }

  @Override
  public String match() {
    return match;
  }

  @Override
  public List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions> conditions() {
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
    if (o instanceof Campaign_CampaignDetail.Recipients.SegmentOpts) {
      Campaign_CampaignDetail.Recipients.SegmentOpts that = (Campaign_CampaignDetail.Recipients.SegmentOpts) o;
      // match is compared directly because the constructor guarantees it is not null.
      return (this.match.equals(that.match()))
           && ((this.conditions == null) ? (that.conditions() == null) : this.conditions.equals(that.conditions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= match.hashCode();
    h *= 1000003;
    h ^= (conditions == null) ? 0 : conditions.hashCode();
    return h;
  }

}
