/*
 * An immutable value of ten account fields, with field-by-field equals, hashCode and toString,
 * plus a mutable Builder. The Builder starts empty or copies every field from an existing
 * AccountDetails. Each setter overwrites one field and returns the Builder for chaining, and
 * build() passes all ten values in constructor order to AutoValue_AccountDetails.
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
import org.joda.time.DateTime;

abstract class $AutoValue_AccountDetails extends AccountDetails {

  private final String accountName;
  private final Role role;
  private final boolean proEnabled;
  private final DateTime lastLogin;
  private final int totalSubscribers;
  private final ContactInfo contact;
  private final String uniqueId;
  private final long loginId;
  private final String email;
  private final String username;

  $AutoValue_AccountDetails(String accountName, Role role, boolean proEnabled, DateTime lastLogin, int totalSubscribers, ContactInfo contact, String uniqueId, long loginId, String email, String username) {
    this.accountName = accountName;
    this.role = role;
    this.proEnabled = proEnabled;
    this.lastLogin = lastLogin;
    this.totalSubscribers = totalSubscribers;
    this.contact = contact;
    this.uniqueId = uniqueId;
    this.loginId = loginId;
    this.email = email;
    this.username = username;
  }

  @Override
  public String accountName() {
    return accountName;
  }

  @Override
  public Role role() {
    return role;
  }

  @Override
  public boolean proEnabled() {
    return proEnabled;
  }

  @Override
  public DateTime lastLogin() {
    return lastLogin;
  }

  @Override
  public int totalSubscribers() {
    return totalSubscribers;
  }

  @Override
  public ContactInfo contact() {
    return contact;
  }

  @Override
  public String uniqueId() {
    return uniqueId;
  }

  @Override
  public long loginId() {
    return loginId;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String username() {
    return username;
  }

  /**
   * The text holds every field, including email and username, and prints null for any reference
   * field that was never set.
   */
  @Override
  public String toString() {
    return "AccountDetails{"
        + "accountName=" + accountName + ", "
        + "role=" + role + ", "
        + "proEnabled=" + proEnabled + ", "
        + "lastLogin=" + lastLogin + ", "
        + "totalSubscribers=" + totalSubscribers + ", "
        + "contact=" + contact + ", "
        + "uniqueId=" + uniqueId + ", "
        + "loginId=" + loginId + ", "
        + "email=" + email + ", "
        + "username=" + username
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any AccountDetails, not only this class, and reads the other side through its
    // accessors.
    if (o instanceof AccountDetails) {
      AccountDetails that = (AccountDetails) o;
      // Objects.equals handles null on either side and boxes the primitives, so two values with
      // null emails still match. lastLogin uses Joda's DateTime.equals, which checks both instant
      // and chronology, so the same moment in two time zones compares unequal.
      return Objects.equals(this.accountName, that.accountName())
          && Objects.equals(this.role, that.role())
          && Objects.equals(this.proEnabled, that.proEnabled())
          && Objects.equals(this.lastLogin, that.lastLogin())
          && Objects.equals(this.totalSubscribers, that.totalSubscribers())
          && Objects.equals(this.contact, that.contact())
          && Objects.equals(this.uniqueId, that.uniqueId())
          && Objects.equals(this.loginId, that.loginId())
          && Objects.equals(this.email, that.email())
          && Objects.equals(this.username, that.username());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash counts each null as 0, so a value with unset reference fields still hashes
    // without error.
    return Objects.hash(accountName, role, proEnabled, lastLogin, totalSubscribers, contact, uniqueId, loginId, email, username);
  }

  /**
   * The Builder fields for the three primitives are boxed, so an unset one stays null until
   * build().
   */
  static class Builder extends AccountDetails.Builder {
    private String accountName;
    private Role role;
    private Boolean proEnabled;
    private DateTime lastLogin;
    private Integer totalSubscribers;
    private ContactInfo contact;
    private String uniqueId;
    private Long loginId;
    private String email;
    private String username;

    /**
     * Leaves every field null; the three primitive ones must be set before build().
     */
    Builder() {
    }

    /**
     * Copies all ten values from any AccountDetails, so build() after a few setter calls yields a
     * changed copy, and the builder never writes back to the source.
     */
    Builder(AccountDetails source) {
      this.accountName = source.accountName();
      this.role = source.role();
      this.proEnabled = source.proEnabled();
      this.lastLogin = source.lastLogin();
      this.totalSubscribers = source.totalSubscribers();
      this.contact = source.contact();
      this.uniqueId = source.uniqueId();
      this.loginId = source.loginId();
      this.email = source.email();
      this.username = source.username();
    }

    @Override
    public AccountDetails.Builder accountName(String accountName) {
      this.accountName = accountName;
      return this;
    }

    @Override
    public AccountDetails.Builder role(Role role) {
      this.role = role;
      return this;
    }

    @Override
    public AccountDetails.Builder proEnabled(boolean proEnabled) {
      // The value is boxed into the Boolean field, and a later call replaces it.
      this.proEnabled = proEnabled;
      return this;
    }

    @Override
    public AccountDetails.Builder lastLogin(DateTime lastLogin) {
      this.lastLogin = lastLogin;
      return this;
    }

    @Override
    public AccountDetails.Builder totalSubscribers(int totalSubscribers) {
      // Boxed into an Integer; setting 0 counts as set, unlike never calling this.
      this.totalSubscribers = totalSubscribers;
      return this;
    }

    @Override
    public AccountDetails.Builder contact(ContactInfo contact) {
      this.contact = contact;
      return this;
    }

    @Override
    public AccountDetails.Builder uniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public AccountDetails.Builder loginId(long loginId) {
      // Boxed into a Long; any long, including 0 or a negative number, is kept as given.
      this.loginId = loginId;
      return this;
    }

    @Override
    public AccountDetails.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public AccountDetails.Builder username(String username) {
      this.username = username;
      return this;
    }

    @Override
    public AccountDetails build() {
      // proEnabled, totalSubscribers and loginId are unboxed into the constructor's primitives, so
      // build() throws a NullPointerException if any of them was never set; the seven reference
      // fields may be left null.
      return new AutoValue_AccountDetails(this.accountName, this.role, this.proEnabled, this.lastLogin, this.totalSubscribers, this.contact, this.uniqueId, this.loginId, this.email, this.username);
    }
  }
}
