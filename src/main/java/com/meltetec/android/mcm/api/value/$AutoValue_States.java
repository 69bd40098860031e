/*
 * Holds the list of State rows and bases toString, equals and hashCode on that list. The list
 * reference passed in is kept and returned unchanged, with no copy made here.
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

abstract class $AutoValue_States extends States {

  private final List<State> rows;

  $AutoValue_States(List<State> rows) {
    this.rows = rows;
  }

  @Override
  public List<State> rows() {
    return rows;
  }

  @Override
  public String toString() {
    return "States{"
        + "rows=" + rows
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof States) {
      States that = (States) o;
      // Delegates to List.equals, so two States are equal only when their rows match pairwise in
      // the same order.
      return Objects.equals(this.rows, that.rows());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null rows list hashes to 31.
    return Objects.hash(rows);
  }
}
