/*
 * Describes a request to create a segment from a name, a list of email addresses and segment
 * options, as a value compared by content. Its builder collects the three fields, optionally
 * starting from an existing request, and build() passes them to AutoValue_CreateSegmentRequest.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_CreateSegmentRequest extends CreateSegmentRequest {

  private final String name;
  /**
   * Holds the list reference as given. The constructor makes no copy, so later changes to the
   * caller's list show through emailList() and alter equals and hashCode.
   */
  private final List<String> emailList;
  private final SegmentOptions options;

  $AutoValue_CreateSegmentRequest(String name, List<String> emailList, SegmentOptions options) {
    this.name = name;
    this.emailList = emailList;
    this.options = options;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public List<String> emailList() {
    return emailList;
  }

  @Override
  public SegmentOptions options() {
    return options;
  }

  @Override
  public String toString() {
    return "CreateSegmentRequest{"
        + "name=" + name + ", "
        + "emailList=" + emailList + ", "
        + "options=" + options
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CreateSegmentRequest) {
      CreateSegmentRequest that = (CreateSegmentRequest) o;
      // The email lists compare with List.equals, which is order-sensitive. For example, [a, b]
      // and [b, a] make the requests unequal.
      return Objects.equals(this.name, that.name())
          && Objects.equals(this.emailList, that.emailList())
          && Objects.equals(this.options, that.options());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, emailList, options);
  }

  static class Builder extends CreateSegmentRequest.Builder {
    private String name;
    private List<String> emailList;
    private SegmentOptions options;

    Builder() {
    }

    /**
     * Takes whatever list source.emailList() returns without copying it, so the built request may
     * share that list with the source.
     */
    Builder(CreateSegmentRequest source) {
      this.name = source.name();
      this.emailList = source.emailList();
      this.options = source.options();
    }

    @Override
    public CreateSegmentRequest.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public CreateSegmentRequest.Builder options(SegmentOptions options) {
      this.options = options;
      return this;
    }

    /**
     * Stores the list reference directly; null is accepted and reaches the built request.
     */
    @Override
    public CreateSegmentRequest.Builder emailList(List<String> emailList) {
      this.emailList = emailList;
      return this;
    }

    /**
     * Nothing here checks for unset fields, so a fresh builder with no setters called yields a
     * request whose three fields are all null.
     */
    @Override
    public CreateSegmentRequest build() {
      return new AutoValue_CreateSegmentRequest(this.name, this.emailList, this.options);
    }
  }
}
