/*
 * Immutable page of interests for one list and category: it keeps two ids, a count and the
 * interest list, and builds equality, hashing and text output from all four. totalCount is a
 * primitive int stored independently of the list, so nothing here ties it to interests().size().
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_Interests extends Interests {

  private final String listId;
  private final String categoryId;
  private final int totalCount;
  private final List<com.meltetec.android.mcm.api.value.Interest> interests;

  /**
   * Each argument is assigned as passed. The list is not copied and no argument is checked; only
   * totalCount cannot be null.
   */
  $AutoValue_Interests(String listId, String categoryId, int totalCount, List<com.meltetec.android.mcm.api.value.Interest> interests) {
    this.listId = listId;
    this.categoryId = categoryId;
    this.totalCount = totalCount;
    this.interests = interests;
  }

  @Override
  public String listId() {
    return listId;
  }

  @Override
  public String categoryId() {
    return categoryId;
  }

  @Override
  public int totalCount() {
    return totalCount;
  }

  @Override
  public List<com.meltetec.android.mcm.api.value.Interest> interests() {
    return interests;
  }

  @Override
  public String toString() {
    return "Interests{"
        + "listId=" + listId + ", "
        + "categoryId=" + categoryId + ", "
        + "totalCount=" + totalCount + ", "
        + "interests=" + interests
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Interests) {
      Interests that = (Interests) o;
      // totalCount is boxed to Integer for Objects.equals, which then compares the int values.
      return Objects.equals(this.listId, that.listId())
          && Objects.equals(this.categoryId, that.categoryId())
          && Objects.equals(this.totalCount, that.totalCount())
          && Objects.equals(this.interests, that.interests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The int is boxed into the varargs array. Worked example: with every reference field null and
    // totalCount 2, the steps are 31, 961, 961*31+2 = 29793, then 29793*31 = 923583.
    return Objects.hash(listId, categoryId, totalCount, interests);
  }
}
