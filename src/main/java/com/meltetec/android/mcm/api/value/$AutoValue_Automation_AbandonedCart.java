/*
 * Holds a single id string in an immutable object; equals, hashCode and toString depend on that id
 * alone.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_Automation_AbandonedCart extends Automation_AbandonedCart {

  private final String id;

  $AutoValue_Automation_AbandonedCart(String id) {
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "Automation_AbandonedCart{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Automation_AbandonedCart with an equal id matches, including two whose ids are both
    // null.
    if (o instanceof Automation_AbandonedCart) {
      Automation_AbandonedCart that = (Automation_AbandonedCart) o;
      return Objects.equals(this.id, that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one value Objects.hash gives 31 plus that value's hash: a null id yields 31, and an id
    // of "a" yields 31 + 97 = 128.
    return Objects.hash(id);
  }
}
