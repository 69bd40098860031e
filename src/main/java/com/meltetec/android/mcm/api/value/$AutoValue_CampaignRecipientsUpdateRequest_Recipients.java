/*
 * Immutable value holding a required list id and optional segment options, with value-based
 * equality, hashing and a readable toString. The builder collects the properties in any order, and
 * build() checks that listId was set before constructing
 * AutoValue_CampaignRecipientsUpdateRequest_Recipients; segmentOptions may stay null throughout.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CampaignRecipientsUpdateRequest_Recipients extends CampaignRecipientsUpdateRequest.Recipients {

  private final String listId;

  private final SegmentOptions segmentOptions;

  public $AutoValue_CampaignRecipientsUpdateRequest_Recipients(
      String listId,
      SegmentOptions segmentOptions) {
    // listId is required, and rejecting null here lets equals and hashCode call its methods
    // without a guard.
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    this.segmentOptions = segmentOptions;
  }

  @SerializedName(value = "list_id")
  @Override
  public String listId() {
    return listId;
  }

  @SerializedName(value = "segment_opts")
  @Override
  public SegmentOptions segmentOptions() {
    return segmentOptions;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "listId=" + listId + ", "
        + "segmentOptions=" + segmentOptions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CampaignRecipientsUpdateRequest.Recipients) {
      CampaignRecipientsUpdateRequest.Recipients that = (CampaignRecipientsUpdateRequest.Recipients) o;
      // Compares through the other object's accessors, so any Recipients with the same listId and
      // equal (or both null) segmentOptions counts as equal.
      return (this.listId.equals(that.listId()))
           && ((this.segmentOptions == null) ? (that.segmentOptions() == null) : this.segmentOptions.equals(that.segmentOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in each field's hash in turn, with null
    // contributing 0; int overflow just wraps. For listId "a" (hash 97) the state after the first
    // XOR is 1000003 ^ 97 = 999970.
    int h = 1;
    h *= 1000003;
    h ^= this.listId.hashCode();
    h *= 1000003;
    h ^= (segmentOptions == null) ? 0 : this.segmentOptions.hashCode();
    return h;
  }

  public static class Builder extends CampaignRecipientsUpdateRequest.Recipients.Builder {
    private String listId;
    private SegmentOptions segmentOptions;
    @Override
    public CampaignRecipientsUpdateRequest.Recipients.Builder listId(String listId) {
      if (listId == null) {
        throw new NullPointerException("Null listId");
      }
      this.listId = listId;
      return this;
    }
    @Override
    public CampaignRecipientsUpdateRequest.Recipients.Builder segmentOptions(SegmentOptions segmentOptions) {
      this.segmentOptions = segmentOptions;
      return this;
    }
    @Override
    public CampaignRecipientsUpdateRequest.Recipients build() {
      // Collects the names of unset required properties, so a builder with no listId throws
      // "Missing required properties: listId".
      String missing = "";
      if (this.listId == null) {
        missing += " listId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CampaignRecipientsUpdateRequest_Recipients(
          this.listId,
          this.segmentOptions);
    }
  }

}
