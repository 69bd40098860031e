/*
 * Immutable holder for one nested Interests value; equals, hashCode and toString all derive from
 * that single reference.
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

abstract class $AutoValue_InterestCategory_Subresources extends InterestCategory.Subresources {

  private final com.meltetec.android.mcm.api.value.Interests interests;

  /**
   * The Interests reference is stored without any check. null is allowed, and toString then prints
   * interests=null.
   */
  $AutoValue_InterestCategory_Subresources(com.meltetec.android.mcm.api.value.Interests interests) {
    this.interests = interests;
  }

  @Override
  public com.meltetec.android.mcm.api.value.Interests interests() {
    return interests;
  }

  @Override
  public String toString() {
    return "Subresources{"
        + "interests=" + interests
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InterestCategory.Subresources) {
      InterestCategory.Subresources that = (InterestCategory.Subresources) o;
      // Comparison delegates to Interests.equals, so two Subresources are equal exactly when their
      // nested Interests values are.
      return Objects.equals(this.interests, that.interests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // When interests is null the result is 31, since Objects.hash of one null element is 31*1+0.
    return Objects.hash(interests);
  }
}
