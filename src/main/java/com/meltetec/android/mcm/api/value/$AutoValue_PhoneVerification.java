/*
 * Holds an immutable phone verification of a phone number, an email and a verification code, all
 * required to be non-null. The constructor checks them in order and throws on the first missing
 * one. equals and hashCode then compare all three strings by content.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PhoneVerification extends PhoneVerification {

  private final String phoneNumber;
  private final String email;
  private final String verificationCode;

  public $AutoValue_PhoneVerification(
      String phoneNumber,
      String email,
      String verificationCode) {
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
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

  @SerializedName("verification_code")
  @Override
  public String verificationCode() {
    return verificationCode;
  }

  @Override
  public String toString() {
    return "PhoneVerification{"
        + "phoneNumber=" + phoneNumber + ", "
        + "email=" + email + ", "
        + "verificationCode=" + verificationCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PhoneVerification with the same three strings is equal, whatever its concrete class.
    if (o instanceof PhoneVerification) {
      PhoneVerification that = (PhoneVerification) o;
      return (this.phoneNumber.equals(that.phoneNumber()))
           && (this.email.equals(that.email()))
           && (this.verificationCode.equals(that.verificationCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The phone number, the email and the code are mixed in that order by the
    // multiply-by-1000003-and-XOR step, so swapping two of the values changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= phoneNumber.hashCode();
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= verificationCode.hashCode();
    return h;
  }

}
