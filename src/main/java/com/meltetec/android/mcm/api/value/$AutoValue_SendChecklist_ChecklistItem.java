/*
 * Holds one entry of a send checklist: its type, numeric id, heading and details, all required.
 * The constructor null-checks the three references. The Builder null-checks them in each setter,
 * tracks the int id in bit 1 of set$0, and has build() list every absent property before throwing.
 * Equality compares all four fields and accepts any ChecklistItem implementation through its
 * accessors. hashCode folds the fields in the same order. Only checklistType carries a Gson key,
 * type.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
abstract class $AutoValue_SendChecklist_ChecklistItem extends SendChecklist.ChecklistItem {

  private final ChecklistType checklistType;
  private final int id;
  private final String heading;
  private final String details;

  public $AutoValue_SendChecklist_ChecklistItem(
      ChecklistType checklistType,
      int id,
      String heading,
      String details) {
    if (checklistType == null) {
      throw new NullPointerException("Null checklistType");
    }
    this.checklistType = checklistType;
    this.id = id;
    if (heading == null) {
      throw new NullPointerException("Null heading");
    }
    this.heading = heading;
    if (details == null) {
      throw new NullPointerException("Null details");
    }
    this.details = details;
  }

  @SerializedName("type")
  @Override
  public ChecklistType checklistType() {
    return checklistType;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String heading() {
    return heading;
  }

  @Override
  public String details() {
    return details;
  }

  @Override
  public String toString() {
    return "ChecklistItem{"
        + "checklistType=" + checklistType + ", "
        + "id=" + id + ", "
        + "heading=" + heading + ", "
        + "details=" + details
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendChecklist.ChecklistItem) {
      SendChecklist.ChecklistItem that = (SendChecklist.ChecklistItem) o;
      // The fields are compared in constructor order, and hashCode below folds them in that same
      // order.
      return (this.checklistType.equals(that.checklistType()))
           && (this.id == that.id())
           && (this.heading.equals(that.heading()))
           && (this.details.equals(that.details()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.checklistType.hashCode();
    h *= 1000003;
    // The int id is XORed in directly as its own hash value.
    h ^= this.id;
    h *= 1000003;
    h ^= this.heading.hashCode();
    h *= 1000003;
    h ^= this.details.hashCode();
    return h;
  }

  public static class Builder extends SendChecklist.ChecklistItem.Builder {
    private ChecklistType checklistType;
    private int id;
    private String heading;
    private String details;
    private byte set$0;
    @Override
    public SendChecklist.ChecklistItem.Builder checklistType(ChecklistType checklistType) {
      if (checklistType == null) {
        throw new NullPointerException("Null checklistType");
      }
      this.checklistType = checklistType;
      return this;
    }
    @Override
    public SendChecklist.ChecklistItem.Builder id(int id) {
      // The value is stored and the bit is ORed in, so calling id twice keeps the latest value and
      // leaves set$0 at 1.
      this.id = id;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public SendChecklist.ChecklistItem.Builder heading(String heading) {
      if (heading == null) {
        throw new NullPointerException("Null heading");
      }
      this.heading = heading;
      return this;
    }
    @Override
    public SendChecklist.ChecklistItem.Builder details(String details) {
      if (details == null) {
        throw new NullPointerException("Null details");
      }
      this.details = details;
      return this;
    }
    @Override
    public SendChecklist.ChecklistItem build() {
      // set$0 == 1 means id() was called at least once, and the other three checks confirm their
      // setters ran.
      if (set$0 == 1
          && checklistType != null
          && heading != null
          && details != null) {
        return new AutoValue_SendChecklist_ChecklistItem(
            this.checklistType,
            this.id,
            this.heading,
            this.details);
      }
      // Example: with only heading and details set, the message is "Missing required properties:
      // checklistType id", in declaration order with a leading space on each name.
      StringBuilder missing = new StringBuilder();
      if (checklistType == null) {
        missing.append(" checklistType");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" id");
      }
      if (heading == null) {
        missing.append(" heading");
      }
      if (details == null) {
        missing.append(" details");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
