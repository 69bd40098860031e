/*
 * Holds the reply to a sign-up call: the JSON key "dc" is read into datacenter() and "account_id"
 * into accountId(), both kept as strings.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class SignUpResponse {
  public static TypeAdapter<SignUpResponse> typeAdapter(Gson gson) {
    return new AutoValue_SignUpResponse.GsonTypeAdapter(gson);
  }

  @SerializedName("dc")
  public abstract String datacenter();

  @SerializedName("account_id")
  public abstract String accountId();
}
