/*
 * Holds a list of MCMinimalList entries and a total count read from the JSON key "total_items". It
 * is built directly or through the nested Builder. Both fields are required: the list is checked
 * for null, and the builder tracks the int count with a flag.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_ListCountResponse extends ListCountResponse {

  private final List<MCMinimalList> lists;
  private final int totalListCount;

  public $AutoValue_ListCountResponse(
      List<MCMinimalList> lists,
      int totalListCount) {
    if (lists == null) {
      throw new NullPointerException("Null lists");
    }
    this.lists = lists;
    // totalListCount is stored separately from lists.size(), and nothing here checks that the two
    // agree.
    this.totalListCount = totalListCount;
  }

  @Override
  public List<MCMinimalList> lists() {
    return lists;
  }

  @SerializedName("total_items")
  @Override
  public int totalListCount() {
    return totalListCount;
  }

  @Override
  public String toString() {
    return "ListCountResponse{"
        + "lists=" + lists + ", "
        + "totalListCount=" + totalListCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListCountResponse) {
      ListCountResponse that = (ListCountResponse) o;
      return this.lists.equals(that.lists())
          && this.totalListCount == that.totalListCount();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // lists is non-null by the constructor check, so its hash is taken directly. List hashes
    // depend on element order.
    h ^= lists.hashCode();
    h *= 1000003;
    h ^= totalListCount;
    return h;
  }

  public static class Builder extends ListCountResponse.Builder {
    private List<MCMinimalList> lists;
    private int totalListCount;
    /**
     * Bit 1 is set once totalListCount() has been called, so a deliberate count of 0 can be told
     * apart from an unset one.
     */
    private byte set$0;
    @Override
    public ListCountResponse.Builder lists(List<MCMinimalList> lists) {
      if (lists == null) {
        throw new NullPointerException("Null lists");
      }
      this.lists = lists;
      return this;
    }
    @Override
    public ListCountResponse.Builder totalListCount(int totalListCount) {
      this.totalListCount = totalListCount;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ListCountResponse build() {
      // Fails when either field is missing. For example, calling only lists(...) gives "Missing
      // required properties: totalListCount", and an untouched builder names both fields.
      if (set$0 != 1 || this.lists == null) {
        StringBuilder missing = new StringBuilder();
        if (this.lists == null) {
          missing.append(" lists");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" totalListCount");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ListCountResponse(
          this.lists,
          this.totalListCount);
    }
  }

}
