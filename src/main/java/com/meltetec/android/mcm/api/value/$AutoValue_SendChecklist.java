/*
 * Holds a readiness flag and a required list of checklist items. The accessors carry Gson keys
 * is_ready and items. The Builder tracks the boolean through a bit in set$0, so an explicit
 * isReady(false) counts as set. build() succeeds only when isReady was called and a non-null list
 * was given. Otherwise it throws and lists what is absent.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_SendChecklist extends SendChecklist {

  private final boolean isReady;
  private final List<ChecklistItem> checklistItems;

  public $AutoValue_SendChecklist(
      boolean isReady,
      List<ChecklistItem> checklistItems) {
    this.isReady = isReady;
    if (checklistItems == null) {
      throw new NullPointerException("Null checklistItems");
    }
    this.checklistItems = checklistItems;
  }

  @SerializedName("is_ready")
  @Override
  public boolean isReady() {
    return isReady;
  }

  @SerializedName("items")
  @Override
  public List<ChecklistItem> checklistItems() {
    return checklistItems;
  }

  @Override
  public String toString() {
    return "SendChecklist{"
        + "isReady=" + isReady + ", "
        + "checklistItems=" + checklistItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendChecklist) {
      SendChecklist that = (SendChecklist) o;
      return (this.isReady == that.isReady())
           && (this.checklistItems.equals(that.checklistItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= this.isReady ? 1231 : 1237;
    h *= 1000003;
    h ^= this.checklistItems.hashCode();
    return h;
  }

  public static class Builder extends SendChecklist.Builder {
    private boolean isReady;
    private List<ChecklistItem> checklistItems;
    /**
     * Bit 1 records whether isReady was called, because a primitive false cannot be told apart
     * from never set.
     */
    private byte set$0;
    @Override
    public SendChecklist.Builder isReady(boolean isReady) {
      this.isReady = isReady;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public SendChecklist.Builder checklistItems(List<ChecklistItem> checklistItems) {
      if (checklistItems == null) {
        throw new NullPointerException("Null checklistItems");
      }
      this.checklistItems = checklistItems;
      return this;
    }
    @Override
    public SendChecklist build() {
      // Example: calling only checklistItems(list) leaves set$0 at 0, so build() throws "Missing
      // required properties: isReady".
      if (set$0 == 1
          && checklistItems != null) {
        return new AutoValue_SendChecklist(
            this.isReady,
            this.checklistItems);
      }
      StringBuilder missing = new StringBuilder();
      if ((set$0 & 1) == 0) {
        missing.append(" isReady");
      }
      if (checklistItems == null) {
        missing.append(" checklistItems");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
