/*
 * Immutable set of five organization strings (url, name, size, age and industry) with a chaining
 * Builder that can start empty or from an existing Organization. build() hands the Builder's
 * current values to AutoValue_SignUpRequest_Organization. equals and hashCode compare all five
 * strings.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Objects;

abstract class $AutoValue_SignUpRequest_Organization extends SignUpRequest.Organization {

  private final String url;
  private final String name;
  /**
   * size and age are held as Strings, not numbers, so values such as 10 and 010 are compared as
   * text and count as different.
   */
  private final String size;
  private final String age;
  private final String industry;

  $AutoValue_SignUpRequest_Organization(String url, String name, String size, String age, String industry) {
    this.url = url;
    this.name = name;
    this.size = size;
    this.age = age;
    this.industry = industry;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String size() {
    return size;
  }

  @Override
  public String age() {
    return age;
  }

  @Override
  public String industry() {
    return industry;
  }

  @Override
  public String toString() {
    return "Organization{"
        + "url=" + url + ", "
        + "name=" + name + ", "
        + "size=" + size + ", "
        + "age=" + age + ", "
        + "industry=" + industry
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpRequest.Organization) {
      SignUpRequest.Organization that = (SignUpRequest.Organization) o;
      // Any SignUpRequest.Organization with the same five strings is equal, whatever its concrete
      // class, because the other side is read through its accessors.
      return Objects.equals(this.url, that.url())
          && Objects.equals(this.name, that.name())
          && Objects.equals(this.size, that.size())
          && Objects.equals(this.age, that.age())
          && Objects.equals(this.industry, that.industry());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same five values as equals, so an Organization with every field null hashes the
    // same as any other such one.
    return Objects.hash(url, name, size, age, industry);
  }

  /**
   * Unsynchronized accumulator; each setter replaces one field and returns this, and unset fields
   * reach build() as null.
   */
  static class Builder extends SignUpRequest.Organization.Builder {
    private String url;
    private String name;
    private String size;
    private String age;
    private String industry;

    Builder() {
    }

    Builder(SignUpRequest.Organization source) {
      this.url = source.url();
      this.name = source.name();
      this.size = source.size();
      this.age = source.age();
      this.industry = source.industry();
    }

    @Override
    public SignUpRequest.Organization.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public SignUpRequest.Organization.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public SignUpRequest.Organization.Builder size(String size) {
      this.size = size;
      return this;
    }

    @Override
    public SignUpRequest.Organization.Builder age(String age) {
      this.age = age;
      return this;
    }

    @Override
    public SignUpRequest.Organization.Builder industry(String industry) {
      this.industry = industry;
      return this;
    }

    @Override
    public SignUpRequest.Organization build() {
      // Reads the five fields at call time in declaration order. Because all are Strings, a
      // misordered argument would compile and store, for example, the name as the url.
      return new AutoValue_SignUpRequest_Organization(this.url, this.name, this.size, this.age, this.industry);
    }
  }
}
