/*
 * Immutable postal address of six strings, with a Builder that gathers them. build() passes the
 * Builder's current address1, address2, city, state, zip and country to
 * AutoValue_SignUpRequest_Address in that order. The Builder can start empty or from an existing
 * address. equals and hashCode use all six strings.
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

abstract class $AutoValue_SignUpRequest_Address extends SignUpRequest.Address {

  private final String address1;
  private final String address2;
  private final String city;
  private final String state;
  private final String zip;
  private final String country;

  /**
   * No values are checked or trimmed, so an empty address2 and a null address2 are kept as
   * different values and make otherwise equal addresses unequal.
   */
  $AutoValue_SignUpRequest_Address(String address1, String address2, String city, String state, String zip, String country) {
    this.address1 = address1;
    this.address2 = address2;
    this.city = city;
    this.state = state;
    this.zip = zip;
    this.country = country;
  }

  @Override
  public String address1() {
    return address1;
  }

  @Override
  public String address2() {
    return address2;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String zip() {
    return zip;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String toString() {
    return "Address{"
        + "address1=" + address1 + ", "
        + "address2=" + address2 + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "zip=" + zip + ", "
        + "country=" + country
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpRequest.Address) {
      SignUpRequest.Address that = (SignUpRequest.Address) o;
      // Matches any SignUpRequest.Address with equal strings in all six positions. The comparison
      // is exact text, so zip 02134 and 2134 differ.
      return Objects.equals(this.address1, that.address1())
          && Objects.equals(this.address2, that.address2())
          && Objects.equals(this.city, that.city())
          && Objects.equals(this.state, that.state())
          && Objects.equals(this.zip, that.zip())
          && Objects.equals(this.country, that.country());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same six values as equals in the same order, which keeps the hash consistent with
    // equality.
    return Objects.hash(address1, address2, city, state, zip, country);
  }

  /**
   * Fields start null; each setter overwrites one of them and returns this, so calls can be
   * chained in any order.
   */
  static class Builder extends SignUpRequest.Address.Builder {
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zip;
    private String country;

    Builder() {
    }

    /**
     * Copies all six strings from source, so one setter call followed by build() gives an address
     * differing only in that field.
     */
    Builder(SignUpRequest.Address source) {
      this.address1 = source.address1();
      this.address2 = source.address2();
      this.city = source.city();
      this.state = source.state();
      this.zip = source.zip();
      this.country = source.country();
    }

    @Override
    public SignUpRequest.Address.Builder address1(String address1) {
      this.address1 = address1;
      return this;
    }

    @Override
    public SignUpRequest.Address.Builder address2(String address2) {
      this.address2 = address2;
      return this;
    }

    @Override
    public SignUpRequest.Address.Builder city(String city) {
      this.city = city;
      return this;
    }

    @Override
    public SignUpRequest.Address.Builder state(String state) {
      this.state = state;
      return this;
    }

    @Override
    public SignUpRequest.Address.Builder zip(String zip) {
      this.zip = zip;
      return this;
    }

    @Override
    public SignUpRequest.Address.Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public SignUpRequest.Address build() {
      // Argument order must mirror the six fields exactly. Because all of them are Strings,
      // swapping city and state would compile and silently store each in the other's place.
      return new AutoValue_SignUpRequest_Address(this.address1, this.address2, this.city, this.state, this.zip, this.country);
    }
  }
}
