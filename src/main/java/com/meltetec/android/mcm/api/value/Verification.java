/*
 * Carries a verification code together with a username, email and phone number, written under the
 * JSON keys phone_number and verification_code for the last two. Callers build it with the
 * builder, and build() fails when any of the four fields is missing. The adapter is not null-safe.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Verification {
  public static TypeAdapter<Verification> typeAdapter(Gson gson) {
    return new AutoValue_Verification.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $AutoValue_Verification.Builder();
  }

  public abstract String username();
  public abstract String email();

  @SerializedName("phone_number")
  public abstract String phoneNumber();

  @SerializedName("verification_code")
  public abstract String verificationCode();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder username(String username);

    public abstract Builder email(String email);

    public abstract Builder phoneNumber(String phoneNumber);

    public abstract Builder verificationCode(String verificationCode);

    public abstract Verification build();
  }

}
