/*
 * Holds an immutable recipients record for a detailed campaign: a list id and list name that may
 * not be null, an active flag, a recipient count, and optional segment options. The constructor
 * rejects a null list id or name, the accessors return the stored values, and equals, hashCode and
 * toString draw on all five. The nested Builder collects the same values one setter at a time. Its
 * build() checks that every required value was given before it constructs
 * AutoValue_Campaign_CampaignDetail_Recipients, and otherwise throws IllegalStateException naming
 * each missing property.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_CampaignDetail_Recipients extends Campaign_CampaignDetail.Recipients {

  private final String listId;

  private final boolean listIsActive;

  private final String listName;

  private final int recipientCount;

  /**
   * May be null: the constructor does not check it, and equals and hashCode treat null as a value
   * of its own.
   */
  private final Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts;

  public $AutoValue_Campaign_CampaignDetail_Recipients(
      String listId,
      boolean listIsActive,
      String listName,
      int recipientCount,
      Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts) {
    // Checks run in parameter order, so when both strings are null the exception names listId.
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    this.listIsActive = listIsActive;
    if (listName == null) {
      throw new NullPointerException("Null listName");
    }
    this.listName = listName;
    this.recipientCount = recipientCount;
    this.segmentOpts = segmentOpts;
  }

  @SerializedName("list_id")
  @Override
  public String listId() {
    return listId;
  }

  @SerializedName("list_is_active")
  @Override
  public boolean listIsActive() {
    return listIsActive;
  }

  @SerializedName("list_name")
  @Override
  public String listName() {
    return listName;
  }

  @SerializedName("recipient_count")
  @Override
  public int recipientCount() {
    return recipientCount;
  }

  @SerializedName("segment_opts")
  @Override
  public Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts() {
    return segmentOpts;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "listId=" + listId + ", "
        + "listIsActive=" + listIsActive + ", "
        + "listName=" + listName + ", "
        + "recipientCount=" + recipientCount + ", "
        + "segmentOpts=" + segmentOpts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Campaign_CampaignDetail.Recipients, not only this class, and reads the other
    // side through its accessors, so two implementations holding the same five values compare
    // equal.
    if (o instanceof Campaign_CampaignDetail.Recipients) {
      Campaign_CampaignDetail.Recipients that = (Campaign_CampaignDetail.Recipients) o;
      return (this.listId.equals(that.listId()))
           && (this.listIsActive == that.listIsActive())
           && (this.listName.equals(that.listName()))
           && (this.recipientCount == that.recipientCount())
           && ((this.segmentOpts == null) ? (that.segmentOpts() == null) : this.segmentOpts.equals(that.segmentOpts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property in declaration order. The
    // boolean adds 1231 or 1237, as Boolean.hashCode does, and a null segmentOpts adds 0.
    // Reordering the steps changes every hash.
    int h = 1;
    h *= 1000003;
    h ^= listId.hashCode();
    h *= 1000003;
    h ^= listIsActive ? 1231 : 1237;
    h *= 1000003;
    h ^= listName.hashCode();
    h *= 1000003;
    h ^= recipientCount;
    h *= 1000003;
    h ^= (segmentOpts == null) ? 0 : segmentOpts.hashCode();
    return h;
  }

  public static class Builder extends Campaign_CampaignDetail.Recipients.Builder {
    private String listId;
    private boolean listIsActive;
    private String listName;
    private int recipientCount;
    private Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts;
    /**
     * Bit 1 marks listIsActive as set and bit 2 marks recipientCount. The primitives need these
     * bits because false and 0 can't be told apart from unset, while the String fields are tracked
     * by being null.
     */
    private byte set$0;
    @Override
    public Campaign_CampaignDetail.Recipients.Builder listId(String listId) {
      if (listId == null) {
        throw new NullPointerException("Null listId");
      }
      this.listId = listId;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.Builder listIsActive(boolean listIsActive) {
      this.listIsActive = listIsActive;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.Builder listName(String listName) {
      if (listName == null) {
        throw new NullPointerException("Null listName");
      }
      this.listName = listName;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.Builder recipientCount(int recipientCount) {
      this.recipientCount = recipientCount;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients.Builder segmentOpts(Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts) {
      this.segmentOpts = segmentOpts;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Recipients build() {
      // Requires both bits (value 3) and both strings, but segmentOpts is never checked. Example:
      // setting only listId, listName and listIsActive gives set$0 = 1, so the message reads
      // "Missing required properties: recipientCount".
      if (set$0 == 3
           && listId != null
           && listName != null) {
        return new AutoValue_Campaign_CampaignDetail_Recipients(
            this.listId,
            this.listIsActive,
            this.listName,
            this.recipientCount,
            this.segmentOpts);
      }
      StringBuilder missing = new StringBuilder();
      if (listId == null) {
        missing.append(" listId");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" listIsActive");
      }
      if (listName == null) {
        missing.append(" listName");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" recipientCount");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
