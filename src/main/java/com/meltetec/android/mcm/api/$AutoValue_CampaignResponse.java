/*
 * Holds a CampaignResponse's campaign list and bases toString, equals and hashCode on that list
 * alone, so two responses are equal exactly when their lists are equal.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.value.Campaign;

import java.util.List;

abstract class $AutoValue_CampaignResponse extends CampaignResponse {

  private final List<Campaign> campaigns;

  public $AutoValue_CampaignResponse(List<Campaign> campaigns) {
    // Null is rejected here so the other methods can use the list without checks; the list
    // reference is kept as given.
    if (campaigns == null) {
      throw new NullPointerException("Null campaigns");
    }
    this.campaigns = campaigns;
  }

  @Override
  public List<Campaign> campaigns() {
    return campaigns;
  }

  @Override
  public String toString() {
    return "CampaignResponse{"
        + "campaigns=" + campaigns
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CampaignResponse) {
      CampaignResponse that = (CampaignResponse) o;
      return this.campaigns.equals(that.campaigns());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For an empty list, whose hashCode is 1, this gives 1000003 ^ 1 = 1000002.
    h ^= campaigns.hashCode();
    return h;
  }

}
