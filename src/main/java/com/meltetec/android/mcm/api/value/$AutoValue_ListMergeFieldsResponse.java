/*
 * Immutable wrapper around a list of MergeField entries, with a mutable Builder that gathers the
 * list and hands it to AutoValue_ListMergeFieldsResponse in build(). Equality, hashing and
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

abstract class $AutoValue_ListMergeFieldsResponse extends ListMergeFieldsResponse {

  private final List<ListMergeFieldsResponse.MergeField> mergeFields;

  /**
   * The list is kept by reference without checks, so null and later outside changes to the list
   * both show through.
   */
  $AutoValue_ListMergeFieldsResponse(List<ListMergeFieldsResponse.MergeField> mergeFields) {
    this.mergeFields = mergeFields;
  }

  @Override
  public List<ListMergeFieldsResponse.MergeField> mergeFields() {
    return mergeFields;
  }

  @Override
  public String toString() {
    return "ListMergeFieldsResponse{"
        + "mergeFields=" + mergeFields
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListMergeFieldsResponse) {
      ListMergeFieldsResponse that = (ListMergeFieldsResponse) o;
      // List.equals is used, so the fields must match pairwise in the same order.
      return Objects.equals(this.mergeFields, that.mergeFields());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mergeFields);
  }

  /**
   * The Builder is mutable and unsynchronized. Every build() call creates a new response from the
   * list held at that moment.
   */
  static class Builder extends ListMergeFieldsResponse.Builder {
    private List<ListMergeFieldsResponse.MergeField> mergeFields;

    Builder() {
    }

    /**
     * The source's list reference is copied, not the list itself.
     */
    Builder(ListMergeFieldsResponse source) {
      this.mergeFields = source.mergeFields();
    }

    @Override
    public ListMergeFieldsResponse.Builder mergeFields(List<MergeField> mergeFields) {
      // Replaces any earlier value, including one taken from a source, and returns this for
      // chaining.
      this.mergeFields = mergeFields;
      return this;
    }

    @Override
    public ListMergeFieldsResponse build() {
      // No check is made that mergeFields was set; null passes straight through.
      return new AutoValue_ListMergeFieldsResponse(this.mergeFields);
    }
  }
}
