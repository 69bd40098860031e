/*
 * Holds the six string values of a push registration request as one immutable value object, with
 * accessors that carry JSON key names, value-based equality and hashing, and a fluent Builder. A
 * caller fills the Builder through chained setter calls in any order, then build() checks that
 * every property was supplied and passes all six to the AutoValue_PushRegistrationRequest
 * constructor. Setters, the constructor and build() all refuse null, so once an instance exists
 * all six fields are non-null. equals, hashCode and toString rely on that.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so instances only come from subclasses, such as the AutoValue_PushRegistrationRequest
 * created by Builder.build().
 */
abstract class $AutoValue_PushRegistrationRequest extends PushRegistrationRequest {

  /**
   * All six fields are final and checked non-null in the constructor, so no accessor here ever
   * returns null.
   */
  private final String deviceId;
  private final String vendorId;
  private final String registrationId;
  private final String deviceName;
  private final String deviceModel;
  private final String mobileKey;

  public $AutoValue_PushRegistrationRequest(
      String deviceId,
      String vendorId,
      String registrationId,
      String deviceName,
      String deviceModel,
      String mobileKey) {
    // Checks run in parameter order and stop at the first null, so passing null for both vendorId
    // and deviceModel throws only "Null vendorId".
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    if (vendorId == null) {
      throw new NullPointerException("Null vendorId");
    }
    this.vendorId = vendorId;
    if (registrationId == null) {
      throw new NullPointerException("Null registrationId");
    }
    this.registrationId = registrationId;
    if (deviceName == null) {
      throw new NullPointerException("Null deviceName");
    }
    this.deviceName = deviceName;
    if (deviceModel == null) {
      throw new NullPointerException("Null deviceModel");
    }
    this.deviceModel = deviceModel;
    if (mobileKey == null) {
      throw new NullPointerException("Null mobileKey");
    }
    this.mobileKey = mobileKey;
  }

  /**
   * Gson's SerializedName gives each property its snake_case JSON key, here device_id, while the
   * Java accessor keeps its own name.
   */
  @SerializedName("device_id")
  @Override public String deviceId() {
    return deviceId;
  }

  @SerializedName("vendor_id")
  @Override public String vendorId() {
    return vendorId;
  }

  @SerializedName("registration_id")
  @Override public String registrationId() {
    return registrationId;
  }

  @SerializedName("device_name")
  @Override public String deviceName() {
    return deviceName;
  }

  @SerializedName("device_model")
  @Override public String deviceModel() {
    return deviceModel;
  }

  @SerializedName("mobile_key")
  @Override public String mobileKey() {
    return mobileKey;
  }

  @Override public String toString() {
    return "PushRegistrationRequest{"
        + "deviceId=" + deviceId
        + ", vendorId=" + vendorId
        + ", registrationId=" + registrationId
        + ", deviceName=" + deviceName
        + ", deviceModel=" + deviceModel
        + ", mobileKey=" + mobileKey
        + "}";
  }

  /**
   * Accepts any PushRegistrationRequest, not just this class, and compares through the other
   * object's accessors, so two implementations holding equal strings are equal. The plain equals
   * calls on this side cannot throw because the constructor forbids null fields.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushRegistrationRequest) {
      PushRegistrationRequest that = (PushRegistrationRequest) o;
      return (this.deviceId.equals(that.deviceId()))
           && (this.vendorId.equals(that.vendorId()))
           && (this.registrationId.equals(that.registrationId()))
           && (this.deviceName.equals(that.deviceName()))
           && (this.deviceModel.equals(that.deviceModel()))
           && (this.mobileKey.equals(that.mobileKey()));
    }
    return false;
  }

  /**
   * Folds each field's hash in declared order: multiply the running value by 1000003, then XOR in
   * the next field's hash, letting int overflow wrap. Equal objects therefore get the same result,
   * as hashCode must agree with equals.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.vendorId.hashCode();
    h *= 1000003;
    h ^= this.registrationId.hashCode();
    h *= 1000003;
    h ^= this.deviceName.hashCode();
    h *= 1000003;
    h ^= this.deviceModel.hashCode();
    h *= 1000003;
    h ^= this.mobileKey.hashCode();
    return h;
  }

  /**
   * Collects values before build(). A field stays null until its setter runs, since setters never
   * store null.
   */
  public static class Builder extends PushRegistrationRequest.Builder {
    private String deviceId;
    private String vendorId;
    private String registrationId;
    private String deviceName;
    private String deviceModel;
    private String mobileKey;
    @Override
    public PushRegistrationRequest.Builder deviceId(String deviceId) {
      // Null is rejected at once here, so build() can read a null field as "never set".
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public PushRegistrationRequest.Builder vendorId(String vendorId) {
      if (vendorId == null) {
        throw new NullPointerException("Null vendorId");
      }
      this.vendorId = vendorId;
      return this;
    }
    @Override
    public PushRegistrationRequest.Builder registrationId(String registrationId) {
      if (registrationId == null) {
        throw new NullPointerException("Null registrationId");
      }
      this.registrationId = registrationId;
      return this;
    }
    @Override
    public PushRegistrationRequest.Builder deviceName(String deviceName) {
      if (deviceName == null) {
        throw new NullPointerException("Null deviceName");
      }
      this.deviceName = deviceName;
      return this;
    }
    @Override
    public PushRegistrationRequest.Builder deviceModel(String deviceModel) {
      if (deviceModel == null) {
        throw new NullPointerException("Null deviceModel");
      }
      this.deviceModel = deviceModel;
      return this;
    }
    @Override
    public PushRegistrationRequest.Builder mobileKey(String mobileKey) {
      if (mobileKey == null) {
        throw new NullPointerException("Null mobileKey");
      }
      this.mobileKey = mobileKey;
      return this;
    }
    @Override
    public PushRegistrationRequest build() {
      // Gathers every unset property instead of failing on the first, each name prefixed with a
      // space. With only deviceId and mobileKey set, the message is "Missing required properties:
      // vendorId registrationId deviceName deviceModel".
      String missing = "";
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.vendorId == null) {
        missing += " vendorId";
      }
      if (this.registrationId == null) {
        missing += " registrationId";
      }
      if (this.deviceName == null) {
        missing += " deviceName";
      }
      if (this.deviceModel == null) {
        missing += " deviceModel";
      }
      if (this.mobileKey == null) {
        missing += " mobileKey";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All six are non-null at this point. Nothing resets the Builder, so it can be reused, and
      // each later build() makes a new instance from its current values.
      return new AutoValue_PushRegistrationRequest(
          this.deviceId,
          this.vendorId,
          this.registrationId,
          this.deviceName,
          this.deviceModel,
          this.mobileKey);
    }
  }

}
