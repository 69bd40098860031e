/*
 * Immutable result of a login call: the OAuth tokens, a login id, an optional two-factor challenge
 * and its type, and profile and contact details. The constructor stores all eleven values, the
 * accessors return them, and equals, hashCode and toString each cover all eleven in declaration
 * order. No relation between the fields is enforced; for example, a challenge may be present with
 * a null type.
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

abstract class $AutoValue_LoginResponse extends LoginResponse {

  /**
   * The token list is kept as passed and may be null.
   */
  private final List<OAuthToken> oAuthTokens;
  /**
   * loginId is a primitive long, so it is never null and is 0 when the caller passes 0.
   */
  private final long loginId;
  private final String twoFactorChallenge;
  private final TwoFactorAuthType twoFactorAuthType;
  private final String firstName;
  private final String username;
  private final String email;
  private final String avatarUrl;
  private final String phoneNumber;
  /**
   * isUserVerified is a boxed Boolean, so it has three states: true, false or null for not given.
   */
  private final Boolean isUserVerified;
  private final String phoneNumberCC;

  /**
   * Values are assigned unchanged, with no checks and no copy of the token list.
   */
  $AutoValue_LoginResponse(List<OAuthToken> oAuthTokens, long loginId, String twoFactorChallenge, TwoFactorAuthType twoFactorAuthType, String firstName, String username, String email, String avatarUrl, String phoneNumber, Boolean isUserVerified, String phoneNumberCC) {
    this.oAuthTokens = oAuthTokens;
    this.loginId = loginId;
    this.twoFactorChallenge = twoFactorChallenge;
    this.twoFactorAuthType = twoFactorAuthType;
    this.firstName = firstName;
    this.username = username;
    this.email = email;
    this.avatarUrl = avatarUrl;
    this.phoneNumber = phoneNumber;
    this.isUserVerified = isUserVerified;
    this.phoneNumberCC = phoneNumberCC;
  }

  @Override
  public List<OAuthToken> oAuthTokens() {
    return oAuthTokens;
  }

  @Override
  public long loginId() {
    return loginId;
  }

  @Override
  public String twoFactorChallenge() {
    return twoFactorChallenge;
  }

  @Override
  public TwoFactorAuthType twoFactorAuthType() {
    return twoFactorAuthType;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public Boolean isUserVerified() {
    return isUserVerified;
  }

  @Override
  public String phoneNumberCC() {
    return phoneNumberCC;
  }

  @Override
  public String toString() {
    // Every field is printed as stored, including email, phone number, challenge and the token
    // list's own toString, so any output of this string carries those values.
    return "LoginResponse{"
        + "oAuthTokens=" + oAuthTokens + ", "
        + "loginId=" + loginId + ", "
        + "twoFactorChallenge=" + twoFactorChallenge + ", "
        + "twoFactorAuthType=" + twoFactorAuthType + ", "
        + "firstName=" + firstName + ", "
        + "username=" + username + ", "
        + "email=" + email + ", "
        + "avatarUrl=" + avatarUrl + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "isUserVerified=" + isUserVerified + ", "
        + "phoneNumberCC=" + phoneNumberCC
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoginResponse) {
      LoginResponse that = (LoginResponse) o;
      // loginId is boxed to Long and compared by value. Two null isUserVerified values compare
      // equal, but null never equals false.
      return Objects.equals(this.oAuthTokens, that.oAuthTokens())
          && Objects.equals(this.loginId, that.loginId())
          && Objects.equals(this.twoFactorChallenge, that.twoFactorChallenge())
          && Objects.equals(this.twoFactorAuthType, that.twoFactorAuthType())
          && Objects.equals(this.firstName, that.firstName())
          && Objects.equals(this.username, that.username())
          && Objects.equals(this.email, that.email())
          && Objects.equals(this.avatarUrl, that.avatarUrl())
          && Objects.equals(this.phoneNumber, that.phoneNumber())
          && Objects.equals(this.isUserVerified, that.isUserVerified())
          && Objects.equals(this.phoneNumberCC, that.phoneNumberCC());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // loginId is boxed, and Long.hashCode folds its high and low 32 bits with XOR. Null fields add
    // 0 at their place in the 31-based fold.
    return Objects.hash(oAuthTokens, loginId, twoFactorChallenge, twoFactorAuthType, firstName, username, email, avatarUrl, phoneNumber, isUserVerified, phoneNumberCC);
  }
}
