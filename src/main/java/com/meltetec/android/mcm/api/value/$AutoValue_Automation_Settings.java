/*
 * Holds a single title string, with a Builder to set it. Builder(source) copies an existing title
 * so that a changed copy can be built. build passes the builder's title, null included, to the
 * concrete subclass constructor.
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

abstract class $AutoValue_Automation_Settings extends Automation.Settings {

  private final java.lang.String title;

  $AutoValue_Automation_Settings(java.lang.String title) {
    this.title = title;
  }

  @Override
  public java.lang.String title() {
    return title;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Automation.Settings with an equal title through its accessor, and two null
    // titles count as equal.
    if (o instanceof Automation.Settings) {
      Automation.Settings that = (Automation.Settings) o;
      return Objects.equals(this.title, that.title());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null title hashes to 31; any other title gives 31 plus its String hash.
    return Objects.hash(title);
  }

  /**
   * No title is required: a builder made with Builder() and never given one builds with a null
   * title.
   */
  static class Builder extends Automation.Settings.Builder {
    private java.lang.String title;

    Builder() {
    }

    Builder(Automation.Settings source) {
      this.title = source.title();
    }

    @Override
    public Automation.Settings.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Automation.Settings build() {
      // Each call makes a new instance from the current title, so the builder can be reused after
      // build.
      return new AutoValue_Automation_Settings(this.title);
    }
  }
}
