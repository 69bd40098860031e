/*
 * Wraps one non-null Campaign as a single search result, with equality, hash and text form all
 * based on that campaign alone.
 */
package com.meltetec.android.mcm.api.value;

@SuppressWarnings("all")
abstract class $AutoValue_SearchCampaignsResponse_Result extends SearchCampaignsResponse.Result {

  private final Campaign campaign;

  public $AutoValue_SearchCampaignsResponse_Result(
      Campaign campaign) {
    if (campaign == null) {
      throw new NullPointerException("Null campaign");
    }
    this.campaign = campaign;
  }

  @Override
  public Campaign campaign() {
    return campaign;
  }

  @Override
  public String toString() {
    return "Result{"
        + "campaign=" + campaign
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Result implementation can match, because the other side is read through its accessor and
    // not its field.
    if (o instanceof SearchCampaignsResponse.Result) {
      SearchCampaignsResponse.Result that = (SearchCampaignsResponse.Result) o;
      return (this.campaign.equals(that.campaign()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 XOR the campaign's own hash.
    h ^= this.campaign.hashCode();
    return h;
  }

}
