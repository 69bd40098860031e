/*
 * Holds a campaign's settings as an immutable value: seven properties are fixed in the constructor
 * and read back through accessors, several of which carry Gson SerializedName annotations naming
 * snake_case JSON keys. equals and hashCode cover every property, so any Campaign.Settings whose
 * accessors return matching values compares equal. The nested Builder gathers values through
 * chained setters, and build() turns them into an AutoValue_Campaign_Settings. build() only
 * succeeds once both primitive properties, dragAndDrop and templateId, have been set explicitly,
 * because their defaults of false and 0 cannot be told apart from chosen values.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_Settings extends Campaign.Settings {

  private final String subjectLine;
  private final String title;
  private final String fromName;
  private final String replyTo;
  private final boolean dragAndDrop;
  private final long templateId;
  private final String previewText;

  /**
   * Stores each argument as given with no null checks, so any of the five String properties may be
   * null; only the boolean and long are always meaningful.
   */
  public $AutoValue_Campaign_Settings(
      String subjectLine,
      String title,
      String fromName,
      String replyTo,
      boolean dragAndDrop,
      long templateId,
      String previewText) {
    this.subjectLine = subjectLine;
    this.title = title;
    this.fromName = fromName;
    this.replyTo = replyTo;
    this.dragAndDrop = dragAndDrop;
    this.templateId = templateId;
    this.previewText = previewText;
  }

  @SerializedName("subject_line")
  @Override public String subjectLine() {
    return subjectLine;
  }

  @Override public String title() {
    return title;
  }

  @SerializedName("from_name")
  @Override public String fromName() {
    return fromName;
  }

  @SerializedName("reply_to")
  @Override public String replyTo() {
    return replyTo;
  }

  @SerializedName("drag_and_drop")
  @Override public boolean dragAndDrop() {
    return dragAndDrop;
  }

  @SerializedName("template_id")
  @Override public long templateId() {
    return templateId;
  }

  @SerializedName("preview_text")
  @Override public String previewText() {
    return previewText;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "subjectLine=" + subjectLine + ", "
        + "title=" + title + ", "
        + "fromName=" + fromName + ", "
        + "replyTo=" + replyTo + ", "
        + "dragAndDrop=" + dragAndDrop + ", "
        + "templateId=" + templateId + ", "
        + "previewText=" + previewText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign.Settings) {
      Campaign.Settings that = (Campaign.Settings) o;
      // Reads the other object through its accessors rather than its fields, so this works against
      // any Campaign.Settings implementation. Each String pair is null-aware: two nulls match, and
      // null against a non-null value does not.
      return ((this.subjectLine == null) ? (that.subjectLine() == null) : this.subjectLine.equals(that.subjectLine()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.fromName == null) ? (that.fromName() == null) : this.fromName.equals(that.fromName()))
           && ((this.replyTo == null) ? (that.replyTo() == null) : this.replyTo.equals(that.replyTo()))
           && this.dragAndDrop == that.dragAndDrop()
           && this.templateId == that.templateId()
           && ((this.previewText == null) ? (that.previewText() == null) : this.previewText.equals(that.previewText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeds with 1000003 and, for each property in declaration order, XORs in its hash and then
    // multiplies by 1000003, so swapping two values changes the result. Null strings contribute 0,
    // and int overflow simply wraps.
    int h = 1000003;
    h ^= (subjectLine == null) ? 0 : this.subjectLine.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (fromName == null) ? 0 : this.fromName.hashCode();
    h *= 1000003;
    h ^= (replyTo == null) ? 0 : this.replyTo.hashCode();
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h ^= dragAndDrop ? 1231 : 1237;
    h *= 1000003;
    // Folds the high 32 bits of the long into the low ones before the compound assignment narrows
    // to int. For example, templateId 0x100000002 gives 0x1 ^ 0x100000002 = 0x100000003, which
    // contributes 3.
    h ^= (templateId >>> 32) ^ templateId;
    h *= 1000003;
    h ^= (previewText == null) ? 0 : this.previewText.hashCode();
    return h;
  }

  public static class Builder extends Campaign.Settings.Builder {
    private String subjectLine;
    private String title;
    private String fromName;
    private String replyTo;
    private boolean dragAndDrop;
    private long templateId;
    private String previewText;
    /**
     * Bit mask of the required primitives set so far: bit value 1 for dragAndDrop and 2 for
     * templateId, so 3 means both are present.
     */
    private byte set$0;

    @Override
    public Campaign.Settings.Builder subjectLine(String subjectLine) {
      this.subjectLine = subjectLine;
      return this;
    }

    @Override
    public Campaign.Settings.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Campaign.Settings.Builder fromName(String fromName) {
      this.fromName = fromName;
      return this;
    }

    @Override
    public Campaign.Settings.Builder replyTo(String replyTo) {
      this.replyTo = replyTo;
      return this;
    }

    @Override
    public Campaign.Settings.Builder dragAndDrop(boolean dragAndDrop) {
      this.dragAndDrop = dragAndDrop;
      // Records that dragAndDrop was set, even when the value is false.
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public Campaign.Settings.Builder templateId(long templateId) {
      this.templateId = templateId;
      // Records that templateId was set, even when the value is 0.
      set$0 |= (byte) 2;
      return this;
    }

    @Override
    public Campaign.Settings.Builder previewText(String previewText) {
      this.previewText = previewText;
      return this;
    }

    @Override
    public Campaign.Settings build() {
      // Any mask other than 3 fails. For example, a mask of 2 (only templateId set) throws
      // IllegalStateException with "Missing required properties: dragAndDrop". Unset String
      // properties are not checked and reach the instance as null.
      if (set$0 != 3) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" dragAndDrop");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" templateId");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Campaign_Settings(
          this.subjectLine,
          this.title,
          this.fromName,
          this.replyTo,
          this.dragAndDrop,
          this.templateId,
          this.previewText);
    }
  }

}
