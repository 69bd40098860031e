/*
 * Holds a campaign's content as three strings (HTML, archive HTML and plain text) in a value
 * object whose fields are final and are set once by the constructor. Equality, hash and text form
 * depend only on those strings. A nested builder collects the same three fields, can be seeded
 * from an existing instance, and build() hands them to the concrete
 * AutoValue_CampaignContentResponse subclass.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

abstract class $AutoValue_CampaignContentResponse extends CampaignContentResponse {

  private final String html;
  private final String archiveHtml;
  private final String plainText;

  $AutoValue_CampaignContentResponse(String html, String archiveHtml, String plainText) {
    this.html = html;
    this.archiveHtml = archiveHtml;
    this.plainText = plainText;
  }

  @Override
  public String html() {
    return html;
  }

  @Override
  public String archiveHtml() {
    return archiveHtml;
  }

  @Override
  public String plainText() {
    return plainText;
  }

  @Override
  public String toString() {
    // Null fields print as the word null. The strings are printed whole, so a long HTML body gives
    // equally long output.
    return "CampaignContentResponse{"
        + "html=" + html + ", "
        + "archiveHtml=" + archiveHtml + ", "
        + "plainText=" + plainText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CampaignContentResponse qualifies, not only this class. The other side is read through
    // its accessors, so two objects with equal strings compare equal whatever their concrete type,
    // and a null field matches only null.
    if (o instanceof CampaignContentResponse) {
      CampaignContentResponse that = (CampaignContentResponse) o;
      return Objects.equals(this.html, that.html())
          && Objects.equals(this.archiveHtml, that.archiveHtml())
          && Objects.equals(this.plainText, that.plainText());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields that equals compares, so equal objects share a hash. Objects.hash
    // counts a null field as 0 rather than throwing.
    return Objects.hash(html, archiveHtml, plainText);
  }

  /**
   * Mutable, with no checks in the setters. Any field that is never set reaches build() as null.
   */
  static class Builder extends CampaignContentResponse.Builder {
    private String html;
    private String archiveHtml;
    private String plainText;

    Builder() {
    }

    /**
     * Seeding from an existing value lets a caller change one field and build a modified copy
     * while the source object stays as it was.
     */
    Builder(CampaignContentResponse source) {
      this.html = source.html();
      this.archiveHtml = source.archiveHtml();
      this.plainText = source.plainText();
    }

    @Override
    public CampaignContentResponse.Builder html(String html) {
      this.html = html;
      return this;
    }

    @Override
    public CampaignContentResponse.Builder archiveHtml(String archiveHtml) {
      this.archiveHtml = archiveHtml;
      return this;
    }

    @Override
    public CampaignContentResponse.Builder plainText(String plainText) {
      this.plainText = plainText;
      return this;
    }

    @Override
    public CampaignContentResponse build() {
      return new AutoValue_CampaignContentResponse(this.html, this.archiveHtml, this.plainText);
    }
  }
}
