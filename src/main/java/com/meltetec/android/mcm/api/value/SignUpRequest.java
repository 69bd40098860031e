/*
 * Describes the JSON body sent to create an account: credentials, names, timezone, phone, the user
 * and login ids, and nested address and organization objects. Callers assemble it with the
 * builders, and Gson writes it through the generated adapters. The adapters rename properties to
 * the API's keys, such as fname, lname, org, addr1 and addr2. None of the properties is marked
 * nullable, so each builder's build() fails if any of its fields was never set, including the ids
 * and both nested objects.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class SignUpRequest {

  public static TypeAdapter<SignUpRequest> typeAdapter(Gson gson) {
    return new AutoValue_SignUpRequest.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $AutoValue_SignUpRequest.Builder();
  }

  public abstract String username();

  public abstract String email();

  public abstract String password();

  @SerializedName("fname")
  public abstract String firstName();

  @SerializedName("lname")
  public abstract String lastName();

  public abstract String timezone();

  @SerializedName("phone_number")
  public abstract String phoneNumber();

  @SerializedName("phone_number_cc")
  public abstract String phoneNumberCc();

  /**
   * Boxed Long, the same type as SignUpInfo.getUserId and getLoginId, so those values can be
   * passed straight in.
   */
  @SerializedName("user_id")
  public abstract Long userId();

  @SerializedName("login_id")
  public abstract Long loginId();

  /**
   * Serialized as a nested object under "address", so an Address must be built and set before
   * build() is called on the outer builder.
   */
  public abstract Address address();

  /**
   * Written as a nested object under the key "org".
   */
  @SerializedName("org")
  public abstract Organization organization();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder username(String username);

    public abstract Builder email(String email);

    public abstract Builder password(String password);

    public abstract Builder firstName(String firstName);

    public abstract Builder lastName(String lastName);

    public abstract Builder timezone(String timezone);

    public abstract Builder phoneNumber(String phoneNumber);

    public abstract Builder phoneNumberCc(String phoneNumberCc);

    public abstract Builder userId(Long userId);

    public abstract Builder loginId(Long loginId);

    public abstract Builder address(Address address);

    public abstract Builder organization(Organization organization);

    /**
     * Throws IllegalStateException naming the missing properties when any of the twelve setters
     * above was skipped.
     */
    public abstract SignUpRequest build();
  }

  @AutoValue
  public abstract static class Address {
    public static TypeAdapter<Address> typeAdapter(Gson gson) {
      return new AutoValue_SignUpRequest_Address.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
      return new $AutoValue_SignUpRequest_Address.Builder();
    }

    /**
     * The JSON keys for the two street lines are addr1 and addr2.
     */
    @SerializedName("addr1")
    public abstract String address1();

    @SerializedName("addr2")
    public abstract String address2();

    public abstract String city();

    public abstract String state();

    public abstract String zip();

    public abstract String country();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder address1(String address1);

      public abstract Builder address2(String address2);

      public abstract Builder city(String city);

      public abstract Builder state(String state);

      public abstract Builder zip(String zip);

      public abstract Builder country(String country);

      /**
       * Like the outer builder, build() fails if any of the six fields is unset.
       */
      public abstract Address build();
    }
  }

  @AutoValue
  public abstract static class Organization {
    public static TypeAdapter<Organization> typeAdapter(Gson gson) {
      return new AutoValue_SignUpRequest_Organization.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
      return new $AutoValue_SignUpRequest_Organization.Builder();
    }

    public abstract String url();

    public abstract String name();

    /**
     * Size and age are plain strings, so whatever format the caller uses is passed to the API as
     * given.
     */
    public abstract String size();

    public abstract String age();

    public abstract String industry();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder url(String url);

      public abstract Builder name(String name);

      public abstract Builder size(String size);

      public abstract Builder age(String age);

      public abstract Builder industry(String industry);

      public abstract Organization build();
    }
  }
}
