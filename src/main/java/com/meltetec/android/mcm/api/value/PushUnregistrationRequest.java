/*
 * Request body that unregisters a device from push messages, identified by device id and mobile
 * key; it is built through builder() and written by typeAdapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PushUnregistrationRequest {
  public static TypeAdapter<PushUnregistrationRequest> typeAdapter(Gson gson) {
    return new AutoValue_PushUnregistrationRequest.GsonTypeAdapter(gson);
  }

  /**
   * build() throws IllegalStateException unless both deviceId and mobileKey were set; neither
   * accepts null.
   */
  public static Builder builder() {
    return new $AutoValue_PushUnregistrationRequest.Builder();
  }

  @SerializedName("device_id") public abstract String deviceId();
  @SerializedName("mobile_key") public abstract String mobileKey();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder deviceId(String deviceId);
    public abstract Builder mobileKey(String mobileKey);
    public abstract PushUnregistrationRequest build();
  }
}
