/*
 * Immutable recipient summary made of a list id, a list name and a recipient count. equals and
 * hashCode are value-based, so two instances holding the same three values compare equal.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Outreach_Recipients extends Outreach.Recipients {
  private final String listId;
  private final String listName;
  private final int recipientCount;

  public $AutoValue_Outreach_Recipients(
      String listId,
      String listName,
      int recipientCount) {
    // There are no null checks, so listId and listName may be null; equals and hashCode treat null
    // as a value of its own.
    this.listId = listId;
    this.listName = listName;
    this.recipientCount = recipientCount;
  }

  @Override
  @SerializedName("list_id")
  public String listId() {
    return listId;
  }

  @Override
  @SerializedName("list_name")
  public String listName() {
    return listName;
  }

  @Override
  @SerializedName("recipient_count")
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
    if (o instanceof Outreach.Recipients) {
      Outreach.Recipients that = (Outreach.Recipients) o;
      // Compares against any Outreach.Recipients through its accessors, not only this class, so
      // another implementation with equal values also matches.
      return ((this.listId == null) ? (that.listId() == null) : this.listId.equals(that.listId()))
           && ((this.listName == null) ? (that.listName() == null) : this.listName.equals(that.listName()))
           && (this.recipientCount == that.recipientCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in by multiplying by 1000003 and then XOR-ing, and int overflow wraps
    // silently. A null string contributes 0, so for null, null and 0 every XOR step leaves the
    // product unchanged.
    int h = 1;
    h *= 1000003;
    h ^= (listId == null) ? 0 : this.listId.hashCode();
    h *= 1000003;
    h ^= (listName == null) ? 0 : this.listName.hashCode();
    h *= 1000003;
    h ^= recipientCount;
    return h;
  }
}
