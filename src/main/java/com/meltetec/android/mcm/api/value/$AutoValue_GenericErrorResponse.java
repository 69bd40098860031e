/*
 * Immutable error body holding a title, a detail string and a list of Error entries. The accessors
 * return the stored values, and equals, hashCode and toString cover all three.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_GenericErrorResponse extends GenericErrorResponse {

  private final String title;
  private final String detail;
  private final List<Error> errors;

  /**
   * Nothing is validated: any of the three values may be null, and the errors list is kept by
   * reference rather than copied.
   */
  $AutoValue_GenericErrorResponse(String title, String detail, List<Error> errors) {
    this.title = title;
    this.detail = detail;
    this.errors = errors;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String detail() {
    return detail;
  }

  @Override
  public List<Error> errors() {
    return errors;
  }

  @Override
  public String toString() {
    return "GenericErrorResponse{"
        + "title=" + title + ", "
        + "detail=" + detail + ", "
        + "errors=" + errors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GenericErrorResponse instance qualifies. The errors are compared with List.equals, so
    // two responses whose errors are equal and in the same order are equal even if their list
    // classes differ.
    if (o instanceof GenericErrorResponse) {
      GenericErrorResponse that = (GenericErrorResponse) o;
      return Objects.equals(this.title, that.title())
          && Objects.equals(this.detail, that.detail())
          && Objects.equals(this.errors, that.errors());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Field order matters: swapping the title and detail values gives a different hash.
    return Objects.hash(title, detail, errors);
  }
}
