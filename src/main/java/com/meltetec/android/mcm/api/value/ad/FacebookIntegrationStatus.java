/*
 * Holds an integration's auth id, system, creation time and connection flag. The annotations fix
 * three JSON keys; the system key follows the Gson naming strategy.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public abstract class FacebookIntegrationStatus {

  @SerializedName("auth_id")
  public abstract String authId();

  public abstract String system();

  @SerializedName("created_at")
  public abstract DateTime createdAt();

  @SerializedName("is_connected")
  public abstract Boolean isConnected();

  public static TypeAdapter<FacebookIntegrationStatus> typeAdapter(Gson gson) {
    return new AutoValue_FacebookIntegrationStatus.GsonTypeAdapter(gson);
  }

}
