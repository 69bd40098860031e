/*
 * Request body that registers a device for push messages, sent as JSON with snake_case keys for
 * the device, vendor, mobile key, name, model and registration identifiers. Callers fill it
 * through builder() and then serialize it with typeAdapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PushRegistrationRequest {
  public static TypeAdapter<PushRegistrationRequest> typeAdapter(Gson gson) {
    return new AutoValue_PushRegistrationRequest.GsonTypeAdapter(gson);
  }

  /**
   * Returns the AutoValue builder. build() throws IllegalStateException if any of the six
   * properties was never set, because none is marked nullable; setting one to null is rejected as
   * well.
   */
  public static Builder builder() {
    return new $AutoValue_PushRegistrationRequest.Builder();
  }

  @SerializedName("device_id") public abstract String deviceId();
  @SerializedName("vendor_id") public abstract String vendorId();
  @SerializedName("mobile_key") public abstract String mobileKey();
  @SerializedName("device_name") public abstract String deviceName();
  @SerializedName("device_model") public abstract String deviceModel();
  @SerializedName("registration_id") public abstract String registrationId();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder deviceId(String deviceId);
    public abstract Builder vendorId(String vendorId);
    public abstract Builder mobileKey(String mobileKey);
    public abstract Builder deviceName(String deviceName);
    public abstract Builder deviceModel(String deviceModel);
    public abstract Builder registrationId(String registrationId);
    public abstract PushRegistrationRequest build();
  }
}
