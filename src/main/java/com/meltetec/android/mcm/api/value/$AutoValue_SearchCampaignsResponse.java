/*
 * Holds the list of results from a campaign search as an immutable value whose equality, hash and
 * text form depend only on that list. The constructor rejects a null list, so the accessor, equals
 * and hashCode can use the field without checking it.
 */
package com.meltetec.android.mcm.api.value;

import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_SearchCampaignsResponse extends SearchCampaignsResponse {

  private final List<SearchCampaignsResponse.Result> results;

  public $AutoValue_SearchCampaignsResponse(
      List<SearchCampaignsResponse.Result> results) {
    if (results == null) {
      throw new NullPointerException("Null results");
    }
    this.results = results;
  }

  @Override
  public List<SearchCampaignsResponse.Result> results() {
    return results;
  }

  @Override
  public String toString() {
    return "SearchCampaignsResponse{"
        + "results=" + results
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchCampaignsResponse) {
      SearchCampaignsResponse that = (SearchCampaignsResponse) o;
      return (this.results.equals(that.results()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With a single field the hash is 1000003 XOR the list's hash, so an empty list, whose hash is
    // 1, gives 1000002.
    h *= 1000003;
    h ^= this.results.hashCode();
    return h;
  }

}
