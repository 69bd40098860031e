/*
 * Holds the four text settings of an automation email detail (subject line, title, sender name and
 * reply-to address) in final fields set once by the constructor, and gives them value-based
 * equality. Gson annotations on three getters map them to snake_case JSON keys. The constructor
 * accepts null for every field, so equals, hashCode and toString all handle null values.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AutomationEmail_AutomationEmailDetail_Settings extends AutomationEmail_AutomationEmailDetail.Settings {

  private final String subjectLine;
  private final String title;
  private final String fromName;
  private final String replyTo;

  /**
   * There are no null checks here: any of the four strings may be null and is stored as given.
   */
  public $AutoValue_AutomationEmail_AutomationEmailDetail_Settings(
      String subjectLine,
      String title,
      String fromName,
      String replyTo) {
    this.subjectLine = subjectLine;
    this.title = title;
    this.fromName = fromName;
    this.replyTo = replyTo;
  }

  @SerializedName("subject_line")
  @Override
  public String subjectLine() {
    return subjectLine;
  }

  @Override
  public String title() {
    return title;
  }

  @SerializedName("from_name")
  @Override
  public String fromName() {
    return fromName;
  }

  @SerializedName("reply_to")
  @Override
  public String replyTo() {
    return replyTo;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "subjectLine=" + subjectLine + ", "
        + "title=" + title + ", "
        + "fromName=" + fromName + ", "
        + "replyTo=" + replyTo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutomationEmail_AutomationEmailDetail.Settings) {
      AutomationEmail_AutomationEmailDetail.Settings that = (AutomationEmail_AutomationEmailDetail.Settings) o;
      // Compares field by field through the other object's accessors, so any Settings subtype with
      // equal values matches. Two nulls count as equal.
      return (this.subjectLine == null ? that.subjectLine() == null : this.subjectLine.equals(that.subjectLine()))
          && (this.title == null ? that.title() == null : this.title.equals(that.title()))
          && (this.fromName == null ? that.fromName() == null : this.fromName.equals(that.fromName()))
          && (this.replyTo == null ? that.replyTo() == null : this.replyTo.equals(that.replyTo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, using 0
    // for null. With all four fields null the result is 1000003 to the fourth power, wrapped to
    // int.
    int h = 1;
    h *= 1000003;
    h ^= (subjectLine == null) ? 0 : this.subjectLine.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (fromName == null) ? 0 : this.fromName.hashCode();
    h *= 1000003;
    h ^= (replyTo == null) ? 0 : this.replyTo.hashCode();
    return h;
  }

}
