/*
 * Value type with a single boolean read from the JSON key account_available, plus a factory for
 * the Gson TypeAdapter that handles it.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class AccountAvailabilityResponse {

  @SerializedName("account_available") public abstract boolean isAccountAvailable();

  public static TypeAdapter<AccountAvailabilityResponse> typeAdapter(Gson gson) {
    return new AutoValue_AccountAvailabilityResponse.GsonTypeAdapter(gson);
  }
}
