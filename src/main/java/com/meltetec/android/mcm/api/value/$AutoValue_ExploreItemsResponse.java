/*
 * Wraps a list of ExploreWebItem values read from the JSON key "ads". The list may be null, and
 * equals and hashCode treat null as equal only to null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_ExploreItemsResponse extends ExploreItemsResponse {

  private final List<ExploreItemsResponse.ExploreWebItem> items;

  public $AutoValue_ExploreItemsResponse(
      List<ExploreItemsResponse.ExploreWebItem> items) {
    // The list reference is kept as passed, so later changes to that list show through items(),
    // equals and hashCode.
    this.items = items;
  }

  @SerializedName("ads")
  @Override
  public List<ExploreItemsResponse.ExploreWebItem> items() {
    return items;
  }

  @Override
  public String toString() {
    return "ExploreItemsResponse{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExploreItemsResponse) {
      ExploreItemsResponse that = (ExploreItemsResponse) o;
      return (this.items == null ? that.items() == null : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (items == null) ? 0 : items.hashCode();
    return h;
  }

}
