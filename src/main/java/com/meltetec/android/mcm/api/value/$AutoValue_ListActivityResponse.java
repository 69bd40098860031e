/*
 * Immutable wrapper around a list of MCListActivity entries, with equality, hashing and toString
 * based on that list alone.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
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

abstract class $AutoValue_ListActivityResponse extends ListActivityResponse {

  private final List<MCListActivity> activity;

  /**
   * The caller's list object is kept as is. A null list is accepted, and it compares equal only to
   * another null list.
   */
  $AutoValue_ListActivityResponse(List<MCListActivity> activity) {
    this.activity = activity;
  }

  @Override
  public List<MCListActivity> activity() {
    return activity;
  }

  @Override
  public String toString() {
    return "ListActivityResponse{"
        + "activity=" + activity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListActivityResponse) {
      ListActivityResponse that = (ListActivityResponse) o;
      // List.equals is element by element, so the same entries in a different order are not equal.
      return Objects.equals(this.activity, that.activity());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 31 + activity.hashCode(), and List.hashCode depends on element order.
    return Objects.hash(activity);
  }
}
