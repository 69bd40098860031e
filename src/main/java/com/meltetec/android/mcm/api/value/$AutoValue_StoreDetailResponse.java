/*
 * Holds a store's name as an immutable value with an accessor, a toString that shows the name, and
 * equals and hashCode built from the name alone; the constructor accepts null, and two instances
 * with null names are equal.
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

abstract class $AutoValue_StoreDetailResponse extends StoreDetailResponse {

  private final String name;

  $AutoValue_StoreDetailResponse(String name) {
    this.name = name;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "StoreDetailResponse{"
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StoreDetailResponse implementation whose name() matches compares equal, whatever its
    // concrete class.
    if (o instanceof StoreDetailResponse) {
      StoreDetailResponse that = (StoreDetailResponse) o;
      return Objects.equals(this.name, that.name());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(name);
  }
}
