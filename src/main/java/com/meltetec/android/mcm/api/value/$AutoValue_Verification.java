/*
 * Immutable set of four required strings: a phone number, an email, a username and a verification
 * code. It can be built directly or through the nested Builder. The Builder collects values with
 * chained setters that refuse null, and build() checks that all four were supplied before
 * constructing AutoValue_Verification, naming every missing one in a single exception. Two keys
 * carry snake-case JSON names through SerializedName on their accessors.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

/**
 * AUTO-GENERATED FILE. 
 * Modify {@link Verification} if necessary.
 */
abstract class $AutoValue_Verification extends Verification {

  private final String phoneNumber;
  private final String email;
  private final String username;
  private final String verificationCode;

  public $AutoValue_Verification(
      String phoneNumber,
      String email,
      String username,
      String verificationCode) {
    // Checks run in parameter order, so when several arguments are null the exception names only
    // the first, phoneNumber before email.
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (verificationCode == null) {
      throw new NullPointerException("Null verificationCode");
    }
    this.verificationCode = verificationCode;
  }

  @SerializedName("phone_number")
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String username() {
    return username;
  }

  @SerializedName("verification_code")
  @Override
  public String verificationCode() {
    return verificationCode;
  }

  @Override
  public String toString() {
    return "Verification{"
        + "phoneNumber=" + phoneNumber + ", "
        + "email=" + email + ", "
        + "username=" + username + ", "
        + "verificationCode=" + verificationCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Verification) {
      Verification that = (Verification) o;
      // All four strings must match exactly, case included, for two Verification values to be
      // equal.
      return (this.phoneNumber.equals(that.phoneNumber()))
           && (this.email.equals(that.email()))
           && (this.username.equals(that.username()))
           && (this.verificationCode.equals(that.verificationCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of h = (h * 1000003) ^ fieldHash in field order; int overflow wraps silently,
    // which is harmless for a hash.
    int h = 1;
    h *= 1000003;
    h ^= this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= this.verificationCode.hashCode();
    return h;
  }

  public static class Builder extends Verification.Builder {
    /**
     * Builder fields stay null until their setter runs, and build() relies on that to spot unset
     * values.
     */
    private String phoneNumber;
    private String email;
    private String username;
    private String verificationCode;
    public Builder() {
    }
    @Override
    public Verification.Builder phoneNumber(String phoneNumber) {
      // Refusing null here means a later build() failure always points to a setter never called,
      // not one called with null.
      if (phoneNumber == null) {
        throw new NullPointerException("Null phoneNumber");
      }
      this.phoneNumber = phoneNumber;
      return this;
    }
    @Override
    public Verification.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public Verification.Builder username(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public Verification.Builder verificationCode(String verificationCode) {
      if (verificationCode == null) {
        throw new NullPointerException("Null verificationCode");
      }
      this.verificationCode = verificationCode;
      return this;
    }
    @Override
    public Verification build() {
      // Each unset name is appended with a leading space; setting only phoneNumber and email makes
      // build() throw "Missing required properties: username verificationCode".
      String missing = "";
      if (this.phoneNumber == null) {
        missing += " phoneNumber";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.username == null) {
        missing += " username";
      }
      if (this.verificationCode == null) {
        missing += " verificationCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder keeps its values, so build() may be called again and returns another, equal
      // Verification.
      return new AutoValue_Verification(
          this.phoneNumber,
          this.email,
          this.username,
          this.verificationCode);
    }
  }

}
