/*
 * Holds the state of an in-progress sign-up as a mutable object that callers fill in through
 * setters, while the credentials, name, business and phone parts are immutable AutoValue values.
 * populateFromLoginResponse builds one for finishing a sign-up. It seeds the purpose, ids,
 * verification flag, credentials and country list from a login response. The name, business,
 * address and phone parts stay null until they are set. Every field type implements Serializable,
 * so the whole object can be passed along as one value.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignUpInfo implements Serializable {
  public enum Purpose {
    SIGN_UP,
    FINISH_WEB_SIGNUP
  }

  private Long userId;
  private Long loginId;
  private NameInfo nameInfo;
  private CredentialsInfo credentialsInfo;
  private BusinessInfo businessInfo;
  private AddressInfo addressInfo;
  private PhoneInfo phoneInfo;
  /**
   * New instances default to SIGN_UP, and populateFromLoginResponse switches this to
   * FINISH_WEB_SIGNUP.
   */
  private Purpose purpose = Purpose.SIGN_UP;
  /**
   * Stays false unless set, and a null verification flag in the login response also maps to false.
   */
  private boolean isAccountVerified = false;

  private List<SignUpOptions.Country> countries;

  /**
   * Requires the response to carry at least one OAuth token, because the user id is taken from the
   * first one. The password array is copied into a String for CredentialsInfo, so clearing the
   * array afterwards does not clear the stored password.
   */
  public static SignUpInfo populateFromLoginResponse(LoginResponse response,
    SignUpOptions signupOptions, char[] password) {
    SignUpInfo signUpInfo = new SignUpInfo();
    signUpInfo.setPurpose(Purpose.FINISH_WEB_SIGNUP);
    signUpInfo.setUserId(response.getOAuthTokens().get(0).getUserId());
    signUpInfo.setLoginId(response.getLoginId());
    final Boolean userVerified = response.isUserVerified();
    // Unboxing the Boolean directly would throw on null, so a missing flag is treated as not
    // verified.
    boolean isAccountVerified = userVerified != null ?  userVerified : false;

    signUpInfo.setAccountVerified(isAccountVerified);
    signUpInfo.setCredentialsInfo(
      CredentialsInfo.builder()
        .password(new String(password))
        .email(response.getEmail())
        .username(response.getUsername())
        .build()
    );
    // Countries come from the sign-up options rather than the login response, so the country list
    // travels with the credentials.
    signUpInfo.setCountries(signupOptions.countries());
    return signUpInfo;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setLoginId(Long loginId) {
    this.loginId = loginId;
  }

  public void setCredentialsInfo(CredentialsInfo credentialsInfo) {
    this.credentialsInfo = credentialsInfo;
  }

  public void setNameInfo(NameInfo nameInfo) {
    this.nameInfo = nameInfo;
  }

  public void setPurpose(Purpose purpose) {
    this.purpose = purpose;
  }

  public void setAccountVerified(boolean accountVerified) {
    this.isAccountVerified = accountVerified;
  }

  public void setBusinessInfo(BusinessInfo businessInfo) {
    this.businessInfo = businessInfo;
  }

  public void setAddressInfo(AddressInfo addressInfo) {
    this.addressInfo = addressInfo;
  }

  public void setPhoneInfo(PhoneInfo phoneInfo) {
    this.phoneInfo = phoneInfo;
  }

  public Long getUserId() {
    return userId;
  }

  public Long getLoginId() {
    return loginId;
  }

  /**
   * Throws NullPointerException unless setPhoneInfo has been called first.
   */
  public String phoneNumber() {
    return phoneInfo.phoneNumber();
  }

  /**
   * Throws NullPointerException unless credentials were set, either by setCredentialsInfo or by
   * populateFromLoginResponse.
   */
  public String email() {
    return credentialsInfo.email();
  }

  public CredentialsInfo credentialsInfo() {
    return credentialsInfo;
  }

  public NameInfo nameInfo() {
    return nameInfo;
  }

  public BusinessInfo businessInfo() {
    return businessInfo;
  }

  public AddressInfo addressInfo() {
    return addressInfo;
  }

  public PhoneInfo phoneInfo() {
    return phoneInfo;
  }

  public List<SignUpOptions.Country> getCountries() {
    return countries;
  }

  public Purpose getPurpose() {
    return purpose;
  }

  public boolean isAccountVerified() {
    return isAccountVerified;
  }

  public void setCountries(List<SignUpOptions.Country> countries) {
    this.countries = countries;
  }

  @AutoValue
  public abstract static class CredentialsInfo implements Serializable {
    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder username(String username);

      public abstract Builder email(String email);

      public abstract Builder password(String password);

      public abstract CredentialsInfo build();
    }

    public static Builder builder() {
      // build() fails if username, email or password was never set, because none of them is marked
      // nullable.
      return new AutoValue_SignUpInfo_CredentialsInfo.Builder();
    }

    public abstract String username();

    public abstract String email();

    public abstract String password();
  }

  @AutoValue
  public abstract static class NameInfo implements Serializable {

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder firstName(String firstName);

      public abstract Builder lastName(String lastName);

      public abstract NameInfo build();
    }

    public static Builder builder() {
      return new AutoValue_SignUpInfo_NameInfo.Builder();
    }

    public abstract String firstName();

    public abstract String lastName();
  }

  @AutoValue
  public abstract static class BusinessInfo implements Serializable {
    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder organization(String organization);
      public abstract Builder website(String website);

      public abstract BusinessInfo build();
    }

    public static Builder builder() {
      return new AutoValue_SignUpInfo_BusinessInfo.Builder();
    }

    public abstract String organization();
    public abstract String website();
  }

  @AutoValue
  public abstract static class PhoneInfo implements Serializable {
    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder email(String email);
      public abstract Builder username(String username);
      public abstract Builder phoneNumber(String phoneNumber);
      public abstract Builder phoneNumberCc(String phoneNumberCc);

      public abstract PhoneInfo build();
    }

    /**
     * Among the nested parts, only PhoneInfo has a Gson adapter, so it can be read or written as
     * JSON with the phone_number and phone_number_cc keys. The adapter is not wrapped with
     * nullSafe.
     */
    public static TypeAdapter<PhoneInfo> typeAdapter(Gson gson) {
      return new AutoValue_SignUpInfo_PhoneInfo.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
      return new $AutoValue_SignUpInfo_PhoneInfo.Builder();
    }

    public abstract String email();

    public abstract String username();

    @SerializedName("phone_number")
    public abstract String phoneNumber();

    @SerializedName("phone_number_cc")
    public abstract String phoneNumberCc();
  }
}
