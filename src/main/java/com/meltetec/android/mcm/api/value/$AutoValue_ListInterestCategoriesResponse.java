/*
 * Immutable wrapper around a list of interest categories, plus a mutable Builder that collects the
 * list and constructs AutoValue_ListInterestCategoriesResponse in build(). Equality, hashing and
 * toString depend only on that list.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_ListInterestCategoriesResponse extends ListInterestCategoriesResponse {

  private final List<InterestCategory> categories;

  /**
   * The list reference is stored unchanged; null is accepted.
   */
  $AutoValue_ListInterestCategoriesResponse(List<InterestCategory> categories) {
    this.categories = categories;
  }

  @Override
  public List<InterestCategory> categories() {
    return categories;
  }

  @Override
  public String toString() {
    return "ListInterestCategoriesResponse{"
        + "categories=" + categories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListInterestCategoriesResponse) {
      ListInterestCategoriesResponse that = (ListInterestCategoriesResponse) o;
      return Objects.equals(this.categories, that.categories());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(categories);
  }

  /**
   * The Builder is mutable and has no synchronization. One Builder can produce several responses,
   * each holding the list set at the moment build() is called.
   */
  static class Builder extends ListInterestCategoriesResponse.Builder {
    private List<InterestCategory> categories;

    Builder() {
    }

    /**
     * The builder starts from an existing response by taking its categories reference, so it
     * shares that list object rather than a copy.
     */
    Builder(ListInterestCategoriesResponse source) {
      this.categories = source.categories();
    }

    /**
     * Returns this, so setter calls can be chained before build().
     */
    @Override
    public ListInterestCategoriesResponse.Builder categories(List<InterestCategory> categories) {
      this.categories = categories;
      return this;
    }

    /**
     * There is no check that categories was set: a builder made with the no-argument constructor
     * and never given a list passes null on.
     */
    @Override
    public ListInterestCategoriesResponse build() {
      return new AutoValue_ListInterestCategoriesResponse(this.categories);
    }
  }
}
