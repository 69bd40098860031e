/*
 * Carries the type, name and budget that make up a request to create an ad, as an immutable value
 * with equality over all three fields.
 */
package com.meltetec.android.mcm.api.value.ad;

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

abstract class $AutoValue_CreateAdRequest extends CreateAdRequest {

  private final AdType type;
  private final String name;
  private final int budget;

  /**
   * Nothing is validated: a null type or name is stored, and the budget is a whole int.
   */
  $AutoValue_CreateAdRequest(AdType type, String name, int budget) {
    this.type = type;
    this.name = name;
    this.budget = budget;
  }

  @Override
  public AdType type() {
    return type;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int budget() {
    return budget;
  }

  @Override
  public String toString() {
    return "CreateAdRequest{"
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "budget=" + budget
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CreateAdRequest) {
      CreateAdRequest that = (CreateAdRequest) o;
      // The type is compared with its own equals and the int budget is boxed and compared by
      // value, so matching fields give equal requests whatever the implementation class.
      return Objects.equals(this.type, that.type())
          && Objects.equals(this.name, that.name())
          && Objects.equals(this.budget, that.budget());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null type and name and a budget of 0 the hash is ((31 * 1 + 0) * 31 + 0) * 31 + 0 =
    // 29791.
    return Objects.hash(type, name, budget);
  }
}
