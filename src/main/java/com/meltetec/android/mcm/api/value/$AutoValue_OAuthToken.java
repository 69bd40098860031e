/*
 * Immutable holder for fourteen OAuthToken values, filled once through the constructor and read
 * back through one accessor per value. toString, equals and hashCode each walk all fourteen values
 * in the same declared order. Adding a value therefore means updating the constructor, an accessor
 * and all three of these methods together; otherwise tokens that print alike will disagree on
 * equality or hash.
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

abstract class $AutoValue_OAuthToken extends OAuthToken {

  private final String accountName;
  private final Role role;
  /**
   * proEnabled, totalSubscribers, userId and the last three flags are primitives, so they are
   * never null. The other fields are stored without null checks and may be null.
   */
  private final boolean proEnabled;
  private final DateTime lastLogin;
  private final int totalSubscribers;
  private final ContactInfo contact;
  private final String uniqueId;
  private final long userId;
  private final String token;
  private final String viewerToken;
  private final String datacenter;
  private final boolean accountSetupComplete;
  private final boolean activated;
  private final boolean canLogin;

  /**
   * Parameters are positional, and several neighbours share a type: token, viewerToken and
   * datacenter are all String, and the last three are boolean. Swapped arguments therefore compile
   * and silently land in the wrong fields.
   */
  $AutoValue_OAuthToken(String accountName, Role role, boolean proEnabled, DateTime lastLogin, int totalSubscribers, ContactInfo contact, String uniqueId, long userId, String token, String viewerToken, String datacenter, boolean accountSetupComplete, boolean activated, boolean canLogin) {
    this.accountName = accountName;
    this.role = role;
    this.proEnabled = proEnabled;
    this.lastLogin = lastLogin;
    this.totalSubscribers = totalSubscribers;
    this.contact = contact;
    this.uniqueId = uniqueId;
    this.userId = userId;
    this.token = token;
    this.viewerToken = viewerToken;
    this.datacenter = datacenter;
    this.accountSetupComplete = accountSetupComplete;
    this.activated = activated;
    this.canLogin = canLogin;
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
  public long userId() {
    return userId;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String viewerToken() {
    return viewerToken;
  }

  @Override
  public String datacenter() {
    return datacenter;
  }

  @Override
  public boolean accountSetupComplete() {
    return accountSetupComplete;
  }

  @Override
  public boolean activated() {
    return activated;
  }

  @Override
  public boolean canLogin() {
    return canLogin;
  }

  @Override
  public String toString() {
    // Null object fields print as the word null, for example contact=null.
    return "OAuthToken{"
        + "accountName=" + accountName + ", "
        + "role=" + role + ", "
        + "proEnabled=" + proEnabled + ", "
        + "lastLogin=" + lastLogin + ", "
        + "totalSubscribers=" + totalSubscribers + ", "
        + "contact=" + contact + ", "
        + "uniqueId=" + uniqueId + ", "
        + "userId=" + userId + ", "
        + "token=" + token + ", "
        + "viewerToken=" + viewerToken + ", "
        + "datacenter=" + datacenter + ", "
        + "accountSetupComplete=" + accountSetupComplete + ", "
        + "activated=" + activated + ", "
        + "canLogin=" + canLogin
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OAuthToken) {
      OAuthToken that = (OAuthToken) o;
      // Primitives are boxed here, so Objects.equals compares values: userId 42L equals 42L, and
      // proEnabled true only matches true. lastLogin uses Joda-Time DateTime.equals, which also
      // requires the same chronology and time zone, not just the same instant.
      return Objects.equals(this.accountName, that.accountName())
          && Objects.equals(this.role, that.role())
          && Objects.equals(this.proEnabled, that.proEnabled())
          && Objects.equals(this.lastLogin, that.lastLogin())
          && Objects.equals(this.totalSubscribers, that.totalSubscribers())
          && Objects.equals(this.contact, that.contact())
          && Objects.equals(this.uniqueId, that.uniqueId())
          && Objects.equals(this.userId, that.userId())
          && Objects.equals(this.token, that.token())
          && Objects.equals(this.viewerToken, that.viewerToken())
          && Objects.equals(this.datacenter, that.datacenter())
          && Objects.equals(this.accountSetupComplete, that.accountSetupComplete())
          && Objects.equals(this.activated, that.activated())
          && Objects.equals(this.canLogin, that.canLogin());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Built by Objects.hash from the same fourteen values as equals, so equal tokens always get
    // equal hashes. Booleans contribute Boolean.hashCode, which is 1231 for true and 1237 for
    // false.
    return Objects.hash(accountName, role, proEnabled, lastLogin, totalSubscribers, contact, uniqueId, userId, token, viewerToken, datacenter, accountSetupComplete, activated, canLogin);
  }
}
