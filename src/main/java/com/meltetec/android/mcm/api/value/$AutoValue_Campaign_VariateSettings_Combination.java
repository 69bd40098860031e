/*
 * Represents one combination inside the variate settings as an immutable value: a required String
 * id plus six int properties. The accessors for five of these ints carry Gson SerializedName
 * annotations. equals and hashCode cover all seven properties, with id compared and hashed
 * directly because the constructor guarantees it is non-null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_VariateSettings_Combination extends Campaign.VariateSettings.Combination {

  private final String id;
  private final int subjectLine;
  private final int sendTime;
  private final int fromName;
  private final int replyTo;
  private final int contentDescription;
  private final int recipients;

  public $AutoValue_Campaign_VariateSettings_Combination(
      String id,
      int subjectLine,
      int sendTime,
      int fromName,
      int replyTo,
      int contentDescription,
      int recipients) {
    // id is the only property that can be missing, and a null id throws NullPointerException("Null
    // id"). The six ints are stored as given, with no range check, so zero or negative values are
    // kept.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.subjectLine = subjectLine;
    this.sendTime = sendTime;
    this.fromName = fromName;
    this.replyTo = replyTo;
    this.contentDescription = contentDescription;
    this.recipients = recipients;
  }

  @Override public String id() {
    return id;
  }

  @SerializedName("subject_line")
  @Override public int subjectLine() {
    return subjectLine;
  }

  @SerializedName("send_time")
  @Override public int sendTime() {
    return sendTime;
  }

  @SerializedName("from_name")
  @Override public int fromName() {
    return fromName;
  }

  @SerializedName("reply_to")
  @Override public int replyTo() {
    return replyTo;
  }

  @SerializedName("content_description")
  @Override public int contentDescription() {
    return contentDescription;
  }

  @Override public int recipients() {
    return recipients;
  }

  @Override
  public String toString() {
    return "Combination{"
        + "id=" + id + ", "
        + "subjectLine=" + subjectLine + ", "
        + "sendTime=" + sendTime + ", "
        + "fromName=" + fromName + ", "
        + "replyTo=" + replyTo + ", "
        + "contentDescription=" + contentDescription + ", "
        + "recipients=" + recipients
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign.VariateSettings.Combination) {
      Campaign.VariateSettings.Combination that = (Campaign.VariateSettings.Combination) o;
      // Compares id without a null guard, relying on the constructor's check. The ints must match
      // exactly.
      return (this.id.equals(that.id()))
           && this.subjectLine == that.subjectLine()
           && this.sendTime == that.sendTime()
           && this.fromName == that.fromName()
           && this.replyTo == that.replyTo()
           && this.contentDescription == that.contentDescription()
           && this.recipients == that.recipients();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each int property is XORed in as its own value between multiplications by 1000003. For
    // example, with id hash 0 and every int 0, the result is just 1000003 multiplied by itself six
    // more times, wrapping modulo 2^32.
    int h = 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= subjectLine;
    h *= 1000003;
    h ^= sendTime;
    h *= 1000003;
    h ^= fromName;
    h *= 1000003;
    h ^= replyTo;
    h *= 1000003;
    h ^= contentDescription;
    h *= 1000003;
    h ^= recipients;
    return h;
  }

}
