/*
 * Immutable SignUpInfo.BusinessInfo holding an organization and a website, with value-based
 * equality and a Builder that fills both before building. There is no JSON adapter in this file.
 * Either property may be null, and equals and hashCode handle that through Objects.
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

final class AutoValue_SignUpInfo_BusinessInfo extends SignUpInfo.BusinessInfo {

  private final String organization;
  private final String website;

  AutoValue_SignUpInfo_BusinessInfo(String organization, String website) {
    this.organization = organization;
    this.website = website;
  }

  @Override
  public String organization() {
    return organization;
  }

  @Override
  public String website() {
    return website;
  }

  @Override
  public String toString() {
    return "BusinessInfo{"
        + "organization=" + organization + ", "
        + "website=" + website
        + "}";
  }

  /**
   * Compares against any BusinessInfo implementation through its accessors, not only this class,
   * so equality depends on values alone.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpInfo.BusinessInfo) {
      SignUpInfo.BusinessInfo that = (SignUpInfo.BusinessInfo) o;
      // Objects.equals treats two nulls as equal, so two instances with null websites can still
      // match.
      return Objects.equals(this.organization, that.organization())
          && Objects.equals(this.website, that.website());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same two properties that equals compares, which keeps the two methods consistent.
    return Objects.hash(organization, website);
  }

  /**
   * Mutable and reusable; a property that is never set builds as null.
   */
  static final class Builder extends SignUpInfo.BusinessInfo.Builder {
    private String organization;
    private String website;

    Builder() {
    }

    @Override
    public SignUpInfo.BusinessInfo.Builder organization(String organization) {
      this.organization = organization;
      return this;
    }

    @Override
    public SignUpInfo.BusinessInfo.Builder website(String website) {
      this.website = website;
      return this;
    }

    @Override
    public SignUpInfo.BusinessInfo build() {
      // Each call creates a new instance from the current values, so later setter calls do not
      // change instances already built.
      return new AutoValue_SignUpInfo_BusinessInfo(this.organization, this.website);
    }
  }
}
