/*
 * Holds an immutable summary of a campaign's recipients: list id, list name and recipient count,
 * all of them required. The constructor rejects a null id or name. The Builder's build() checks
 * both strings plus a flag for the count, lists every absent property in one
 * IllegalStateException, and only then constructs AutoValue_Campaign_Recipients. equals, hashCode
 * and toString use all three values.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_Recipients extends Campaign.Recipients {

  private final String listId;

  private final String listName;

  private final int recipientCount;

  public $AutoValue_Campaign_Recipients(
      String listId,
      String listName,
      int recipientCount) {
    // Checks run in parameter order, so when both strings are null the exception names listId.
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    if (listName == null) {
      throw new NullPointerException("Null listName");
    }
    this.listName = listName;
    this.recipientCount = recipientCount;
  }

  @SerializedName("list_id")
  @Override
  public String listId() {
    return listId;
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

  @Override
  public String toString() {
    return "Recipients{"
        + "listId=" + listId + ", "
        + "listName=" + listName + ", "
        + "recipientCount=" + recipientCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign.Recipients) {
      Campaign.Recipients that = (Campaign.Recipients) o;
      // No null handling is needed because the constructor guarantees listId and listName are set.
      // The other object is read through its accessors, so any Campaign.Recipients with the same
      // values is equal.
      return (this.listId.equals(that.listId()))
           && (this.listName.equals(that.listName()))
           && (this.recipientCount == that.recipientCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= listId.hashCode();
    h *= 1000003;
    h ^= listName.hashCode();
    h *= 1000003;
    // recipientCount is XORed in as is, giving the same term Integer.hashCode would.
    h ^= recipientCount;
    return h;
  }

  public static class Builder extends Campaign.Recipients.Builder {
    private String listId;
    private String listName;
    private int recipientCount;
    /**
     * Bit 1 shows that recipientCount was set, so an explicit count of 0 is accepted while an
     * unset count is not.
     */
    private byte set$0;
    @Override
    public Campaign.Recipients.Builder listId(String listId) {
      if (listId == null) {
        throw new NullPointerException("Null listId");
      }
      this.listId = listId;
      return this;
    }
    @Override
    public Campaign.Recipients.Builder listName(String listName) {
      if (listName == null) {
        throw new NullPointerException("Null listName");
      }
      this.listName = listName;
      return this;
    }
    @Override
    public Campaign.Recipients.Builder recipientCount(int recipientCount) {
      this.recipientCount = recipientCount;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Campaign.Recipients build() {
      // Example: a Builder given only listName reports "Missing required properties: listId
      // recipientCount", naming the properties in field order.
      if (set$0 != 1
           || listId == null
           || listName == null) {
        StringBuilder missing = new StringBuilder();
        if (listId == null) {
          missing.append(" listId");
        }
        if (listName == null) {
          missing.append(" listName");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" recipientCount");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Campaign_Recipients(
          this.listId,
          this.listName,
          this.recipientCount);
    }
  }

}
