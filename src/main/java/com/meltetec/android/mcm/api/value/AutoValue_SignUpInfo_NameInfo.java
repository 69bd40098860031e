/*
 * Immutable SignUpInfo.NameInfo holding a first and last name, with value-based equality and a
 * Builder that sets each name before build creates the instance. No JSON handling is in this file,
 * and either name may be null.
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
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

final class AutoValue_SignUpInfo_NameInfo extends SignUpInfo.NameInfo {

  private final String firstName;
  private final String lastName;

  AutoValue_SignUpInfo_NameInfo(String firstName, String lastName) {
    this.firstName = firstName;
    this.lastName = lastName;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String toString() {
    return "NameInfo{"
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName
        + "}";
  }

  /**
   * Compares against any NameInfo through its accessors, so equality does not depend on the
   * concrete class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpInfo.NameInfo) {
      SignUpInfo.NameInfo that = (SignUpInfo.NameInfo) o;
      // Uses null-tolerant comparison; a null last name equals only another null last name.
      return Objects.equals(this.firstName, that.firstName())
          && Objects.equals(this.lastName, that.lastName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes both names, matching the properties that equals compares.
    return Objects.hash(firstName, lastName);
  }

  /**
   * The builder can be reused; a name that is never set builds as null.
   */
  static final class Builder extends SignUpInfo.NameInfo.Builder {
    private String firstName;
    private String lastName;

    Builder() {
    }

    @Override
    public SignUpInfo.NameInfo.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public SignUpInfo.NameInfo.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public SignUpInfo.NameInfo build() {
      // Each call produces a separate instance holding the names set so far.
      return new AutoValue_SignUpInfo_NameInfo(this.firstName, this.lastName);
    }
  }
}
