/*
 * Gson-backed value holding the three strings of a phone verification; with no factory method,
 * only the adapter builds it.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Phone number, email and verification code used to verify an SMS-enabled device.
 */
@AutoValue
public abstract class PhoneVerification {
  public static TypeAdapter<PhoneVerification> typeAdapter(Gson gson) {
    // nullSafe makes a JSON null read as a null object, and a null object write as JSON null.
    return new AutoValue_PhoneVerification.GsonTypeAdapter(gson).nullSafe();
  }

  @SerializedName("phone_number") public abstract String phoneNumber();
  public abstract String email();
  @SerializedName("verification_code") public abstract String verificationCode();
}
