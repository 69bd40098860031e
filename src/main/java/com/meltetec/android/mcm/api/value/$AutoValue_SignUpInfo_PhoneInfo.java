/*
 * Holds phone sign-up details: a required phone number and country-code string, plus an optional
 * username and email that may be null. The constructor and the Builder's setters both reject null
 * for the two required strings and store the optional ones as given. build() checks the required
 * pair first and throws, listing the absent ones. equals and hashCode compare the required fields
 * directly and the optional fields null-safely, so a null username matches only a null username.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
abstract class $AutoValue_SignUpInfo_PhoneInfo extends SignUpInfo.PhoneInfo {

  private final String phoneNumber;
  private final String phoneNumberCc;
  private final String username;
  private final String email;

  public $AutoValue_SignUpInfo_PhoneInfo(
      String phoneNumber,
      String phoneNumberCc,
      String username,
      String email) {
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (phoneNumberCc == null) {
      throw new NullPointerException("Null phoneNumberCc");
    }
    this.phoneNumberCc = phoneNumberCc;
    // username and email are optional, so null is stored without a check.
    this.username = username;
    this.email = email;
  }

  @SerializedName("phone_number")
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @SerializedName("phone_number_cc")
  @Override
  public String phoneNumberCc() {
    return phoneNumberCc;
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
  public String toString() {
    return "PhoneInfo{"
        + "phoneNumber=" + phoneNumber + ", "
        + "phoneNumberCc=" + phoneNumberCc + ", "
        + "username=" + username + ", "
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpInfo.PhoneInfo) {
      SignUpInfo.PhoneInfo that = (SignUpInfo.PhoneInfo) o;
      return (this.phoneNumber.equals(that.phoneNumber()))
           && (this.phoneNumberCc.equals(that.phoneNumberCc()))
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= this.phoneNumberCc.hashCode();
    h *= 1000003;
    // An absent optional value contributes 0 to the hash.
    h ^= (username == null) ? 0 : this.username.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    return h;
  }

  /**
   * Unset fields stay null. Only phoneNumber and phoneNumberCc must be given before build().
   */
  public static class Builder extends SignUpInfo.PhoneInfo.Builder {
    private String phoneNumber;
    private String phoneNumberCc;
    private String username;
    private String email;
    @Override
    public SignUpInfo.PhoneInfo.Builder phoneNumber(String phoneNumber) {
      if (phoneNumber == null) {
        throw new NullPointerException("Null phoneNumber");
      }
      this.phoneNumber = phoneNumber;
      return this;
    }
    @Override
    public SignUpInfo.PhoneInfo.Builder phoneNumberCc(String phoneNumberCc) {
      if (phoneNumberCc == null) {
        throw new NullPointerException("Null phoneNumberCc");
      }
      this.phoneNumberCc = phoneNumberCc;
      return this;
    }
    @Override
    public SignUpInfo.PhoneInfo.Builder username(String username) {
      this.username = username;
      return this;
    }
    @Override
    public SignUpInfo.PhoneInfo.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public SignUpInfo.PhoneInfo build() {
      // The error path runs only when a required value is missing. Example: setting only
      // phoneNumber gives "Missing required properties: phoneNumberCc".
      if (phoneNumber == null
          || phoneNumberCc == null) {
        StringBuilder missing = new StringBuilder();
        if (phoneNumber == null) {
          missing.append(" phoneNumber");
        }
        if (phoneNumberCc == null) {
          missing.append(" phoneNumberCc");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // username and email pass through even when they were never set.
      return new AutoValue_SignUpInfo_PhoneInfo(
          this.phoneNumber,
          this.phoneNumberCc,
          this.username,
          this.email);
    }
  }

}
