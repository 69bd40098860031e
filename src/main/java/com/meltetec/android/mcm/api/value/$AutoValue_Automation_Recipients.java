/*
 * Describes who an automation sends to: a list id and a list name, both required, and an optional
 * store id, each mapped by Gson to a snake_case key. The constructor checks listId and then
 * listName for null. The nested builder enforces the same rule twice: its setters reject null at
 * once, and build() reports any required property never set. storeId is stored as given and
 * compared null-safely in equals and hashCode.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Automation_Recipients extends Automation.Recipients {

  private final String listId;
  private final String listName;
  private final String storeId;

  /**
   * If both listId and listName are null, only listId is named in the exception, because it is
   * checked first.
   */
  public $AutoValue_Automation_Recipients(
      String listId,
      String listName,
      String storeId) {
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    if (listName == null) {
      throw new NullPointerException("Null listName");
    }
    this.listName = listName;
    this.storeId = storeId;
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

  @SerializedName("store_id")
  @Override
  public String storeId() {
    return storeId;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "listId=" + listId + ", "
        + "listName=" + listName + ", "
        + "storeId=" + storeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Automation.Recipients) {
      Automation.Recipients that = (Automation.Recipients) o;
      // listId and listName are dereferenced directly because the constructor guarantees they are
      // non-null; storeId may be null on either side.
      return this.listId.equals(that.listId())
          && this.listName.equals(that.listName())
          && (this.storeId == null ? that.storeId() == null : this.storeId.equals(that.storeId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.listId.hashCode();
    h *= 1000003;
    h ^= this.listName.hashCode();
    h *= 1000003;
    // A null storeId contributes 0, so it hashes like an empty contribution after the final
    // multiply.
    h ^= (storeId == null) ? 0 : this.storeId.hashCode();
    return h;
  }

  /**
   * Setters return this for chaining. storeId may be skipped or set to null without affecting
   * build().
   */
  public static class Builder extends Automation.Recipients.Builder {
    private String listId;
    private String listName;
    private String storeId;
    @Override
    public Automation.Recipients.Builder listId(String listId) {
      if (listId == null) {
        throw new NullPointerException("Null listId");
      }
      this.listId = listId;
      return this;
    }
    @Override
    public Automation.Recipients.Builder listName(String listName) {
      if (listName == null) {
        throw new NullPointerException("Null listName");
      }
      this.listName = listName;
      return this;
    }
    @Override
    public Automation.Recipients.Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }
    @Override
    public Automation.Recipients build() {
      // Unlike the constructor, this collects every unset name before failing. With neither list
      // property set, the message is Missing required properties: listId listName.
      String missing = "";
      if (this.listId == null) {
        missing += " listId";
      }
      if (this.listName == null) {
        missing += " listName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Automation_Recipients(
          this.listId,
          this.listName,
          this.storeId);
    }
  }

}
