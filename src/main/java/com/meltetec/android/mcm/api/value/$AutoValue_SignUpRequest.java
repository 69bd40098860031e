/*
 * Immutable sign-up payload of twelve values (credentials, nullable Long ids, phone and name
 * details, a timezone, and nested Organization and Address values), plus a mutable Builder that
 * collects them. Callers set values on the Builder in any order and then call build(), which hands
 * the twelve current values to AutoValue_SignUpRequest. The Builder(SignUpRequest) constructor
 * copies an existing request, so single fields can be changed and a new request built. equals and
 * hashCode use all twelve values, including the nested objects' own equality.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_SignUpRequest extends SignUpRequest {

  private final String email;
  private final String password;
  private final String username;
  /**
   * userId and loginId are boxed Long, so they can be null. Under Objects.equals null is unequal
   * to 0L, and two nulls match.
   */
  private final Long userId;
  private final Long loginId;
  private final String phoneNumber;
  private final String phoneNumberCc;
  private final String firstName;
  private final String lastName;
  private final Organization organization;
  private final Address address;
  private final String timezone;

  /**
   * Twelve positional object parameters, eight of them String. Callers must keep this exact order,
   * since a swap such as firstName with lastName still compiles.
   */
  $AutoValue_SignUpRequest(String email, String password, String username, Long userId, Long loginId, String phoneNumber, String phoneNumberCc, String firstName, String lastName, Organization organization, Address address, String timezone) {
    this.email = email;
    this.password = password;
    this.username = username;
    this.userId = userId;
    this.loginId = loginId;
    this.phoneNumber = phoneNumber;
    this.phoneNumberCc = phoneNumberCc;
    this.firstName = firstName;
    this.lastName = lastName;
    this.organization = organization;
    this.address = address;
    this.timezone = timezone;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public Long userId() {
    return userId;
  }

  @Override
  public Long loginId() {
    return loginId;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String phoneNumberCc() {
    return phoneNumberCc;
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
  public Organization organization() {
    return organization;
  }

  @Override
  public Address address() {
    return address;
  }

  @Override
  public String timezone() {
    return timezone;
  }

  @Override
  public String toString() {
    return "SignUpRequest{"
        + "email=" + email + ", "
        + "password=" + password + ", "
        + "username=" + username + ", "
        + "userId=" + userId + ", "
        + "loginId=" + loginId + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "phoneNumberCc=" + phoneNumberCc + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "organization=" + organization + ", "
        + "address=" + address + ", "
        + "timezone=" + timezone
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpRequest) {
      SignUpRequest that = (SignUpRequest) o;
      // Nested organization and address are compared with their own equals, so two requests built
      // separately with equal nested values are equal.
      return Objects.equals(this.email, that.email())
          && Objects.equals(this.password, that.password())
          && Objects.equals(this.username, that.username())
          && Objects.equals(this.userId, that.userId())
          && Objects.equals(this.loginId, that.loginId())
          && Objects.equals(this.phoneNumber, that.phoneNumber())
          && Objects.equals(this.phoneNumberCc, that.phoneNumberCc())
          && Objects.equals(this.firstName, that.firstName())
          && Objects.equals(this.lastName, that.lastName())
          && Objects.equals(this.organization, that.organization())
          && Objects.equals(this.address, that.address())
          && Objects.equals(this.timezone, that.timezone());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Covers the same twelve values as equals, so any two equal requests hash identically.
    return Objects.hash(email, password, username, userId, loginId, phoneNumber, phoneNumberCc, firstName, lastName, organization, address, timezone);
  }

  /**
   * Unsynchronized, mutable accumulator for a SignUpRequest. Every field starts null and stays
   * null unless its setter is called.
   */
  static class Builder extends SignUpRequest.Builder {
    private String email;
    private String password;
    private String username;
    private Long userId;
    private Long loginId;
    private String phoneNumber;
    private String phoneNumberCc;
    private String firstName;
    private String lastName;
    private Organization organization;
    private Address address;
    private String timezone;

    /**
     * Starts empty, so build() on a fresh Builder passes twelve nulls to the request constructor.
     */
    Builder() {
    }

    /**
     * Copies each value of source through its accessors, so a later setter changes only this
     * Builder. Nested Organization and Address references are shared, not cloned here.
     */
    Builder(SignUpRequest source) {
      this.email = source.email();
      this.password = source.password();
      this.username = source.username();
      this.userId = source.userId();
      this.loginId = source.loginId();
      this.phoneNumber = source.phoneNumber();
      this.phoneNumberCc = source.phoneNumberCc();
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.organization = source.organization();
      this.address = source.address();
      this.timezone = source.timezone();
    }

    @Override
    public SignUpRequest.Builder username(String username) {
      this.username = username;
      return this;
    }

    @Override
    public SignUpRequest.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public SignUpRequest.Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public SignUpRequest.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public SignUpRequest.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public SignUpRequest.Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    @Override
    public SignUpRequest.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    @Override
    public SignUpRequest.Builder phoneNumberCc(String phoneNumberCc) {
      this.phoneNumberCc = phoneNumberCc;
      return this;
    }

    @Override
    public SignUpRequest.Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public SignUpRequest.Builder loginId(Long loginId) {
      this.loginId = loginId;
      return this;
    }

    @Override
    public SignUpRequest.Builder address(Address address) {
      this.address = address;
      return this;
    }

    @Override
    public SignUpRequest.Builder organization(Organization organization) {
      this.organization = organization;
      return this;
    }

    /**
     * Reads the current fields at call time, so build() can be called repeatedly, and reassigning
     * a field afterwards does not touch requests already built. The argument order must match the
     * receiving constructor, since eight of the twelve values are Strings.
     */
    @Override
    public SignUpRequest build() {
      return new AutoValue_SignUpRequest(this.email, this.password, this.username, this.userId, this.loginId, this.phoneNumber, this.phoneNumberCc, this.firstName, this.lastName, this.organization, this.address, this.timezone);
    }
  }
}
