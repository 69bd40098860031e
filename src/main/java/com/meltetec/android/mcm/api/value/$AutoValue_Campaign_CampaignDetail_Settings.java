/*
 * Holds immutable campaign settings: subject line, title, sender name, reply-to, template id and
 * preview text. Every String property may be null and only the numeric template id is required.
 * The constructor therefore checks nothing, while the Builder's build() refuses to proceed until
 * templateId has been set. After that check, build() passes all six values to
 * AutoValue_Campaign_CampaignDetail_Settings. equals, hashCode and toString cover all six,
 * treating null as a distinct value.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_CampaignDetail_Settings extends Campaign_CampaignDetail.Settings {

  private final String subjectLine;

  private final String title;

  private final String fromName;

  private final String replyTo;

  /**
   * A long, so it cannot be null; an unset template id can only be detected in the Builder,
   * through its flag bit.
   */
  private final long templateId;

  private final String previewText;

  public $AutoValue_Campaign_CampaignDetail_Settings(
      String subjectLine,
      String title,
      String fromName,
      String replyTo,
      long templateId,
      String previewText) {
    this.subjectLine = subjectLine;
    this.title = title;
    this.fromName = fromName;
    this.replyTo = replyTo;
    this.templateId = templateId;
    this.previewText = previewText;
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

  @SerializedName("template_id")
  @Override
  public long templateId() {
    return templateId;
  }

  @SerializedName("preview_text")
  @Override
  public String previewText() {
    return previewText;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "subjectLine=" + subjectLine + ", "
        + "title=" + title + ", "
        + "fromName=" + fromName + ", "
        + "replyTo=" + replyTo + ", "
        + "templateId=" + templateId + ", "
        + "previewText=" + previewText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_CampaignDetail.Settings) {
      Campaign_CampaignDetail.Settings that = (Campaign_CampaignDetail.Settings) o;
      // Each String is compared null-safely, with null matching only null, while templateId is
      // compared with ==.
      return ((this.subjectLine == null) ? (that.subjectLine() == null) : this.subjectLine.equals(that.subjectLine()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.fromName == null) ? (that.fromName() == null) : this.fromName.equals(that.fromName()))
           && ((this.replyTo == null) ? (that.replyTo() == null) : this.replyTo.equals(that.replyTo()))
           && (this.templateId == that.templateId())
           && ((this.previewText == null) ? (that.previewText() == null) : this.previewText.equals(that.previewText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (subjectLine == null) ? 0 : subjectLine.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (fromName == null) ? 0 : fromName.hashCode();
    h *= 1000003;
    h ^= (replyTo == null) ? 0 : replyTo.hashCode();
    h *= 1000003;
    // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode does.
    // For templateId 5 the high half is 0, so the term is 5.
    h ^= (int) ((templateId >>> 32) ^ templateId);
    h *= 1000003;
    h ^= (previewText == null) ? 0 : previewText.hashCode();
    return h;
  }

  public static class Builder extends Campaign_CampaignDetail.Settings.Builder {
    private String subjectLine;
    private String title;
    private String fromName;
    private String replyTo;
    private long templateId;
    private String previewText;
    /**
     * Bit 1 is set by templateId(). The String setters set no bit, so those properties are
     * optional and may be set to null or never set at all.
     */
    private byte set$0;
    @Override
    public Campaign_CampaignDetail.Settings.Builder subjectLine(String subjectLine) {
      // Setters may be called more than once, and the last value wins.
      this.subjectLine = subjectLine;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Settings.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Settings.Builder fromName(String fromName) {
      this.fromName = fromName;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Settings.Builder replyTo(String replyTo) {
      this.replyTo = replyTo;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Settings.Builder templateId(long templateId) {
      this.templateId = templateId;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Settings.Builder previewText(String previewText) {
      this.previewText = previewText;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Settings build() {
      // Only the flag decides. A Builder given nothing but templateId(7) builds a Settings whose
      // five Strings are null. One given every String but no templateId throws "Missing required
      // properties: templateId".
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" templateId");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Campaign_CampaignDetail_Settings(
          this.subjectLine,
          this.title,
          this.fromName,
          this.replyTo,
          this.templateId,
          this.previewText);
    }
  }

}
