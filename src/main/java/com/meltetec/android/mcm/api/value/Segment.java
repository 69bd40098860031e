/*
 * Saved segment of a list: numeric id, name, owning list id, member count, and creation and update
 * times. It is built by builder() or by the Gson adapter, which maps a JSON null to a null
 * Segment. equals and hashCode are written by hand over all six properties, so AutoValue does not
 * generate its own.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

import java.util.Date;
import java.util.Objects;

@AutoValue
public abstract class Segment implements PagerItem {
  public static Builder builder() {
    return new $AutoValue_Segment.Builder();
  }

  public static TypeAdapter<Segment> typeAdapter(Gson gson) {
    return new AutoValue_Segment.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract int id();
  public abstract String name();
  @SerializedName("list_id") public abstract String listId();
  @SerializedName("member_count") public abstract int memberCount();
  @SerializedName("created_at") public abstract Date createdAt();
  @SerializedName("updated_at") public abstract Date updatedAt();

  /**
   * Uses the standard 31-multiplier hash, counting null strings and dates as 0. For example, id 5,
   * memberCount 0 and everything else null give 36, then 1116, 34596, 1072476, 33246756 and
   * finally 1030649436. Larger values wrap around on int overflow.
   */
  @Override public int hashCode() {
    int result = 31 + id();
    result = 31 * result + (name() != null ? name().hashCode() : 0);
    result = 31 * result + (listId() != null ? listId().hashCode() : 0);
    result = 31 * result + memberCount();
    result = 31 * result + (createdAt() != null ? createdAt().hashCode() : 0);
    result = 31 * result + (updatedAt() != null ? updatedAt().hashCode() : 0);
    return result;
  }

  /**
   * Equal only to another Segment with the same id and member count and matching name, list id and
   * dates; two nulls count as a match, which keeps equals consistent with hashCode.
   */
  @Override public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof Segment))
      return false;

    Segment that = (Segment) obj;
    return id() == that.id()
        && Objects.equals(name(), that.name())
        && Objects.equals(listId(), that.listId())
        && memberCount() == that.memberCount()
        && Objects.equals(createdAt(), that.createdAt())
        && Objects.equals(updatedAt(), that.updatedAt());
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder id(int id);
    public abstract Builder name(String name);
    public abstract Builder listId(String listId);
    public abstract Builder memberCount(int memberCount);
    public abstract Builder createdAt(Date createdAt);
    public abstract Builder updatedAt(Date updatedAt);
    public abstract Segment build();
  }
}
