/*
 * Holds a segment as an immutable record: id, name, list id, member count and two timestamps, all
 * required. The accessors carry Gson SerializedName keys such as list_id and created_at. The
 * nested Builder collects values one setter at a time. Its build() creates an AutoValue_Segment
 * only when every property has been given, including the two ints. Otherwise it throws, naming
 * each absent property.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("all")
abstract class $AutoValue_Segment extends Segment {

  private final int id;
  private final String name;
  private final String listId;
  private final int memberCount;
  private final Date createdAt;
  private final Date updatedAt;

  public $AutoValue_Segment(
      int id,
      String name,
      String listId,
      int memberCount,
      Date createdAt,
      Date updatedAt) {
    // id and memberCount are primitives and cannot be null, so only the four object fields are
    // checked.
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    this.memberCount = memberCount;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    if (updatedAt == null) {
      throw new NullPointerException("Null updatedAt");
    }
    this.updatedAt = updatedAt;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @SerializedName("list_id")
  @Override
  public String listId() {
    return listId;
  }

  @SerializedName("member_count")
  @Override
  public int memberCount() {
    return memberCount;
  }

  @SerializedName("created_at")
  @Override
  public Date createdAt() {
    return createdAt;
  }

  @SerializedName("updated_at")
  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  @Override
  public String toString() {
    return "Segment{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "listId=" + listId + ", "
        + "memberCount=" + memberCount + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt
        + "}";
  }

  /**
   * Reference fields use null to mean "not yet set". The two ints have no such empty value, so
   * they are tracked as bits in set$0.
   */
  public static class Builder extends Segment.Builder {
    private int id;
    private String name;
    private String listId;
    private int memberCount;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Bit 1 records id and bit 2 records memberCount. Passing 0 still sets the bit, so 0 counts as
     * a given value.
     */
    private byte set$0;
    @Override
    public Segment.Builder id(int id) {
      this.id = id;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Segment.Builder name(String name) {
      // A null is rejected here, at the call that passes it, instead of surfacing later as a
      // missing property in build().
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public Segment.Builder listId(String listId) {
      if (listId == null) {
        throw new NullPointerException("Null listId");
      }
      this.listId = listId;
      return this;
    }
    @Override
    public Segment.Builder memberCount(int memberCount) {
      this.memberCount = memberCount;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public Segment.Builder createdAt(Date createdAt) {
      if (createdAt == null) {
        throw new NullPointerException("Null createdAt");
      }
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Segment.Builder updatedAt(Date updatedAt) {
      if (updatedAt == null) {
        throw new NullPointerException("Null updatedAt");
      }
      this.updatedAt = updatedAt;
      return this;
    }
    @Override
    public Segment build() {
      // set$0 == 3 means both bit 1 (id) and bit 2 (memberCount) are on.
      if (set$0 == 3
          && name != null
          && listId != null
          && createdAt != null
          && updatedAt != null) {
        return new AutoValue_Segment(
            this.id,
            this.name,
            this.listId,
            this.memberCount,
            this.createdAt,
            this.updatedAt);
      }
      // The missing names are appended in declaration order, each with a leading space. Example:
      // after id(7), name, listId and both dates, set$0 is 1, so the message reads "Missing
      // required properties: memberCount".
      StringBuilder missing = new StringBuilder();
      if ((set$0 & 1) == 0) {
        missing.append(" id");
      }
      if (name == null) {
        missing.append(" name");
      }
      if (listId == null) {
        missing.append(" listId");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" memberCount");
      }
      if (createdAt == null) {
        missing.append(" createdAt");
      }
      if (updatedAt == null) {
        missing.append(" updatedAt");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
