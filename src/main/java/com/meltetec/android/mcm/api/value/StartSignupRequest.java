/*
 * Request body carrying only an email address. create builds one from the address, and Gson writes
 * it under the key "email".
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class StartSignupRequest {
  public static StartSignupRequest create(String emailAddress) {
    return new AutoValue_StartSignupRequest(emailAddress);
  }

  public static TypeAdapter<StartSignupRequest> typeAdapter(Gson gson) {
    return new AutoValue_StartSignupRequest.GsonTypeAdapter(gson);
  }

  public abstract String email();
}
