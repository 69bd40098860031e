/*
 * Declares the two-factor challenge value type, exposing a Gson adapter and a builder whose
 * implementations AutoValue supplies.
 */
package com.meltetec.android.mcm.api.value.auth;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class TwoFactorChallenge {

  @SerializedName("two_factor_challenge_id") public abstract String twoFactorChallengeId();

  public abstract String passcode();

  public static TypeAdapter<TwoFactorChallenge> typeAdapter(Gson gson) {
    // Not wrapped in nullSafe; the adapter itself writes and reads JSON null.
    return new AutoValue_TwoFactorChallenge.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    // Each call returns a new, empty builder, so build fails until the id is set.
    return new $AutoValue_TwoFactorChallenge.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder twoFactorChallengeId(String twoFactorChallengeId);

    public abstract Builder passcode(String passcode);

    public abstract TwoFactorChallenge build();
  }

}
