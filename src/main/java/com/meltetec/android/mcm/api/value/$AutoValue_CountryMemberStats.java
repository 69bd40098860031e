/*
 * Holds one country's membership figures: name, code, percentage of members and total member
 * count. The value is compared by content, and a builder can start empty or from an existing
 * instance. build() passes the collected fields to AutoValue_CountryMemberStats.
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

abstract class $AutoValue_CountryMemberStats extends CountryMemberStats {

  private final String country;
  private final String countryCode;
  /**
   * A primitive double, so it compares with Double.equals semantics rather than ==, as described
   * at the equals method.
   */
  private final double percentageOfMembers;
  private final int totalNumberOfMembers;

  $AutoValue_CountryMemberStats(String country, String countryCode, double percentageOfMembers, int totalNumberOfMembers) {
    this.country = country;
    this.countryCode = countryCode;
    this.percentageOfMembers = percentageOfMembers;
    this.totalNumberOfMembers = totalNumberOfMembers;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public double percentageOfMembers() {
    return percentageOfMembers;
  }

  @Override
  public int totalNumberOfMembers() {
    return totalNumberOfMembers;
  }

  @Override
  public String toString() {
    return "CountryMemberStats{"
        + "country=" + country + ", "
        + "countryCode=" + countryCode + ", "
        + "percentageOfMembers=" + percentageOfMembers + ", "
        + "totalNumberOfMembers=" + totalNumberOfMembers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CountryMemberStats) {
      CountryMemberStats that = (CountryMemberStats) o;
      // The primitives are boxed before comparison. For the double this follows Double.equals, so
      // NaN matches NaN while 0.0 and -0.0 differ. With ==, the reverse would hold in both cases.
      return Objects.equals(this.country, that.country())
          && Objects.equals(this.countryCode, that.countryCode())
          && Objects.equals(this.percentageOfMembers, that.percentageOfMembers())
          && Objects.equals(this.totalNumberOfMembers, that.totalNumberOfMembers());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The primitives are boxed inside Objects.hash, so Double.hashCode applies. This keeps 0.0 and
    // -0.0 on different hashes, in line with equals.
    return Objects.hash(country, countryCode, percentageOfMembers, totalNumberOfMembers);
  }

  static class Builder extends CountryMemberStats.Builder {
    private String country;
    private String countryCode;
    /**
     * Boxed, unlike the value's primitive fields, so null marks a field that was never set.
     */
    private Double percentageOfMembers;
    /**
     * Null until totalNumberOfMembers(...) is called or the builder is seeded from a source.
     */
    private Integer totalNumberOfMembers;

    Builder() {
    }

    Builder(CountryMemberStats source) {
      this.country = source.country();
      this.countryCode = source.countryCode();
      // The primitive returned by the source autoboxes into the Double field, so a seeded builder
      // has every field set.
      this.percentageOfMembers = source.percentageOfMembers();
      this.totalNumberOfMembers = source.totalNumberOfMembers();
    }

    @Override
    public CountryMemberStats.Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public CountryMemberStats.Builder countryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }

    @Override
    public CountryMemberStats.Builder totalNumberOfMembers(int totalNumberOfMembers) {
      this.totalNumberOfMembers = totalNumberOfMembers;
      return this;
    }

    @Override
    public CountryMemberStats.Builder percentageOfMembers(double percentageOfMembers) {
      this.percentageOfMembers = percentageOfMembers;
      return this;
    }

    @Override
    public CountryMemberStats build() {
      // The constructor takes primitives, so the boxed fields are unboxed here. If
      // percentageOfMembers or totalNumberOfMembers was never set, this throws
      // NullPointerException. Country and countryCode may still pass as null.
      return new AutoValue_CountryMemberStats(this.country, this.countryCode, this.percentageOfMembers, this.totalNumberOfMembers);
    }
  }
}
