/*
 * Holds the title and template id used by the resend-to-non-openers campaign settings as a value
 * object compared by content.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_Campaign_ResendNonOpeners_Settings extends Campaign_ResendNonOpeners.Settings {

  private final String title;
  /**
   * A primitive long, so it is never null and defaults to nothing; callers must pass an explicit
   * id.
   */
  private final long templateId;

  $AutoValue_Campaign_ResendNonOpeners_Settings(String title, long templateId) {
    this.title = title;
    this.templateId = templateId;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public long templateId() {
    return templateId;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "title=" + title + ", "
        + "templateId=" + templateId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ResendNonOpeners.Settings) {
      Campaign_ResendNonOpeners.Settings that = (Campaign_ResendNonOpeners.Settings) o;
      // Objects.equals boxes both longs into Long and compares numeric value. For example, 42L
      // matches 42L and differs from 43L.
      return Objects.equals(this.title, that.title())
          && Objects.equals(this.templateId, that.templateId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(title, templateId);
  }
}
