/*
 * Holds the settings for a new campaign: subject line, title, sender name, reply-to address and
 * template id. These form a value compared field by field. Four of the fields are strings that may
 * be null; the template id is a primitive long.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_CreateCampaignRequest_Settings extends CreateCampaignRequest.Settings {

  private final String subjectLine;
  private final String title;
  private final String fromName;
  private final String replyTo;
  /**
   * Primitive, so a settings object always carries some template id even when the caller means
   * none.
   */
  private final long templateId;

  $AutoValue_CreateCampaignRequest_Settings(String subjectLine, String title, String fromName, String replyTo, long templateId) {
    this.subjectLine = subjectLine;
    this.title = title;
    this.fromName = fromName;
    this.replyTo = replyTo;
    this.templateId = templateId;
  }

  @Override
  public String subjectLine() {
    return subjectLine;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String fromName() {
    return fromName;
  }

  @Override
  public String replyTo() {
    return replyTo;
  }

  @Override
  public long templateId() {
    return templateId;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "subjectLine=" + subjectLine + ", "
        + "title=" + title + ", "
        + "fromName=" + fromName + ", "
        + "replyTo=" + replyTo + ", "
        + "templateId=" + templateId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // All five fields must match for two settings to be equal. For example, changing only replyTo
    // makes two otherwise identical settings unequal.
    if (o instanceof CreateCampaignRequest.Settings) {
      CreateCampaignRequest.Settings that = (CreateCampaignRequest.Settings) o;
      return Objects.equals(this.subjectLine, that.subjectLine())
          && Objects.equals(this.title, that.title())
          && Objects.equals(this.fromName, that.fromName())
          && Objects.equals(this.replyTo, that.replyTo())
          && Objects.equals(this.templateId, that.templateId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the five fields in the same order equals compares them; the long is boxed to Long
    // first.
    return Objects.hash(subjectLine, title, fromName, replyTo, templateId);
  }
}
