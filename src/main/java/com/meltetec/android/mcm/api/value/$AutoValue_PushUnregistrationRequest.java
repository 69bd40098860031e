/*
 * Holds the two strings of a push unregistration request, device id and mobile key, as an
 * immutable value object with a Builder. It follows the same null rules as the registration
 * request: setters and the constructor refuse null, and build() names every property left unset.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PushUnregistrationRequest extends PushUnregistrationRequest {

  private final String deviceId;
  private final String mobileKey;

  public $AutoValue_PushUnregistrationRequest(
      String deviceId,
      String mobileKey) {
    // Checks run in order, so with both arguments null only "Null deviceId" is thrown.
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    if (mobileKey == null) {
      throw new NullPointerException("Null mobileKey");
    }
    this.mobileKey = mobileKey;
  }

  @SerializedName("device_id")
  @Override public String deviceId() {
    return deviceId;
  }

  @SerializedName("mobile_key")
  @Override public String mobileKey() {
    return mobileKey;
  }

  @Override public String toString() {
    return "PushUnregistrationRequest{"
        + "deviceId=" + deviceId
        + ", mobileKey=" + mobileKey
        + "}";
  }

  /**
   * Compares two fields through the other object's accessors, so any PushUnregistrationRequest
   * with equal strings is equal. The fields here are never null, so equals is called on them
   * directly.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushUnregistrationRequest) {
      PushUnregistrationRequest that = (PushUnregistrationRequest) o;
      return (this.deviceId.equals(that.deviceId()))
           && (this.mobileKey.equals(that.mobileKey()));
    }
    return false;
  }

  /**
   * Worked case: if both field hashes were 0, h would be 1000003 * 1000003 = 1000006000009 wrapped
   * to int, which is -721379959.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.mobileKey.hashCode();
    return h;
  }

  public static class Builder extends PushUnregistrationRequest.Builder {
    private String deviceId;
    private String mobileKey;
    @Override
    public PushUnregistrationRequest.Builder deviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public PushUnregistrationRequest.Builder mobileKey(String mobileKey) {
      if (mobileKey == null) {
        throw new NullPointerException("Null mobileKey");
      }
      this.mobileKey = mobileKey;
      return this;
    }
    @Override
    public PushUnregistrationRequest build() {
      // With nothing set, the exception reads "Missing required properties: deviceId mobileKey".
      String missing = "";
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.mobileKey == null) {
        missing += " mobileKey";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PushUnregistrationRequest(
          this.deviceId,
          this.mobileKey);
    }
  }

}
