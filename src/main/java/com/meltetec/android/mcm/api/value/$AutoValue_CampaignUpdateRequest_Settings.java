/*
 * Immutable set of five optional text properties: subject line, title, sender name, reply-to
 * address and preview text. None is checked for null, so a caller can set only the fields to
 * change and leave the rest null. Equality and hashing treat null as a value of its own rather
 * than failing on it. The builder records whatever setters were called, and build() passes those
 * values straight to the constructor.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CampaignUpdateRequest_Settings extends CampaignUpdateRequest.Settings {

  private final String subjectLine;

  private final String title;

  private final String fromName;

  private final String replyTo;

  private final String previewText;

  public $AutoValue_CampaignUpdateRequest_Settings(
      String subjectLine,
      String title,
      String fromName,
      String replyTo,
      String previewText) {
    this.subjectLine = subjectLine;
    this.title = title;
    this.fromName = fromName;
    this.replyTo = replyTo;
    this.previewText = previewText;
  }

  /**
   * The Gson annotation names the JSON key "subject_line"; title carries none, so it keeps its
   * property name.
   */
  @SerializedName(value = "subject_line")
  @Override
  public String subjectLine() {
    return subjectLine;
  }

  @Override
  public String title() {
    return title;
  }

  @SerializedName(value = "from_name")
  @Override
  public String fromName() {
    return fromName;
  }

  @SerializedName(value = "reply_to")
  @Override
  public String replyTo() {
    return replyTo;
  }

  @SerializedName(value = "preview_text")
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
        + "previewText=" + previewText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CampaignUpdateRequest.Settings) {
      CampaignUpdateRequest.Settings that = (CampaignUpdateRequest.Settings) o;
      // Each property is compared null-safely through the other object's accessors, so two
      // Settings are equal only when all five match, with null matching only null.
      return ((this.subjectLine == null) ? (that.subjectLine() == null) : this.subjectLine.equals(that.subjectLine()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.fromName == null) ? (that.fromName() == null) : this.fromName.equals(that.fromName()))
           && ((this.replyTo == null) ? (that.replyTo() == null) : this.replyTo.equals(that.replyTo()))
           && ((this.previewText == null) ? (that.previewText() == null) : this.previewText.equals(that.previewText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR scheme as the other values, in declaration order. Swapping
    // two field values generally changes the hash, because each earlier term is multiplied again
    // before the next one is mixed in. Null properties contribute 0.
    int h = 1;
    h *= 1000003;
    h ^= (subjectLine == null) ? 0 : this.subjectLine.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (fromName == null) ? 0 : this.fromName.hashCode();
    h *= 1000003;
    h ^= (replyTo == null) ? 0 : this.replyTo.hashCode();
    h *= 1000003;
    h ^= (previewText == null) ? 0 : this.previewText.hashCode();
    return h;
  }

  public static class Builder extends CampaignUpdateRequest.Settings.Builder {
    private String subjectLine;
    private String title;
    private String fromName;
    private String replyTo;
    private String previewText;
    /**
     * Setters accept null, so calling one with null clears a value set earlier.
     */
    @Override
    public CampaignUpdateRequest.Settings.Builder subjectLine(String subjectLine) {
      this.subjectLine = subjectLine;
      return this;
    }
    @Override
    public CampaignUpdateRequest.Settings.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public CampaignUpdateRequest.Settings.Builder fromName(String fromName) {
      this.fromName = fromName;
      return this;
    }
    @Override
    public CampaignUpdateRequest.Settings.Builder replyTo(String replyTo) {
      this.replyTo = replyTo;
      return this;
    }
    @Override
    public CampaignUpdateRequest.Settings.Builder previewText(String previewText) {
      this.previewText = previewText;
      return this;
    }
    @Override
    public CampaignUpdateRequest.Settings build() {
      // There is no validation here, so an all-null Settings is a valid result.
      return new AutoValue_CampaignUpdateRequest_Settings(
          this.subjectLine,
          this.title,
          this.fromName,
          this.replyTo,
          this.previewText);
    }
  }

}
