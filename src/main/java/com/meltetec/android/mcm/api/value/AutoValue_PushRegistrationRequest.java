/*
 * Concrete PushRegistrationRequest that hands its six string properties to
 * $AutoValue_PushRegistrationRequest, plus a Gson TypeAdapter that turns it into a JSON object and
 * back. The adapter fixes every JSON key once, in its constructor. write emits all six keys in one
 * fixed order. read accepts them in any order and then builds a new instance from whatever it
 * collected. Any key that is absent or null in the input leaves its property null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Objects;

final class AutoValue_PushRegistrationRequest extends $AutoValue_PushRegistrationRequest {

  /**
   * The argument order must match the superclass constructor and the order in which read passes
   * its locals; all six are Strings, so a swap would still compile.
   */
  AutoValue_PushRegistrationRequest(String deviceId, String vendorId, String registrationId, String deviceName, String deviceModel, String mobileKey) {
    super(deviceId, vendorId, registrationId, deviceName, deviceModel, mobileKey);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PushRegistrationRequest> {
    /**
     * Used on every read and write to look up the String adapter for each property.
     */
    private final Gson gson;

    private final String deviceIdName;
    private final String vendorIdName;
    private final String registrationIdName;
    private final String deviceNameName;
    private final String deviceModelName;
    private final String mobileKeyName;

    /**
     * Every key here is a fixed literal, so the Gson naming strategy has no effect on this type's
     * JSON; for example, deviceId is always written as device_id.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.deviceIdName = "device_id";
      this.vendorIdName = "vendor_id";
      this.registrationIdName = "registration_id";
      this.deviceNameName = "device_name";
      this.deviceModelName = "device_model";
      this.mobileKeyName = "mobile_key";
    }

    /**
     * Looks up the field by reflection on $AutoValue_PushRegistrationRequest and passes it through
     * the Gson naming strategy; if no such field is declared, it returns the raw name.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_PushRegistrationRequest.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, PushRegistrationRequest value) throws IOException {
      // A null request becomes a JSON null rather than an empty object, which mirrors the null
      // check at the top of read.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Each name is followed by exactly one value; for a null property the String adapter writes
      // a JSON null, and JsonWriter drops that pair unless serializeNulls is enabled.
      out.name(deviceIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.deviceId());
      out.name(vendorIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.vendorId());
      out.name(registrationIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.registrationId());
      out.name(deviceNameName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.deviceName());
      out.name(deviceModelName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.deviceModel());
      out.name(mobileKeyName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.mobileKey());
      out.endObject();
    }

    @Override
    public PushRegistrationRequest read(JsonReader in) throws IOException {
      // A JSON null produces a null request; nextNull consumes it so the reader stays in position
      // for the caller.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String deviceId = null;
      String vendorId = null;
      String registrationId = null;
      String deviceName = null;
      String deviceModel = null;
      String mobileKey = null;
      // If a key is repeated, the later value overwrites the earlier one, so the last occurrence
      // wins.
      while (in.hasNext()) {
        String name = in.nextName();
        // An explicit null is consumed and skipped, so {"device_id": null} gives the same result
        // as leaving device_id out.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(deviceIdName)) {
          deviceId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(vendorIdName)) {
          vendorId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(registrationIdName)) {
          registrationId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(deviceNameName)) {
          deviceName = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(deviceModelName)) {
          deviceModel = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(mobileKeyName)) {
          mobileKey = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Unknown keys are skipped as a whole, nested objects and arrays included, so extra
          // fields do not break parsing.
          in.skipValue();
        }
      }
      in.endObject();
      // Any property that never appeared in the object is passed as null.
      return new AutoValue_PushRegistrationRequest(deviceId, vendorId, registrationId, deviceName, deviceModel, mobileKey);
    }
  }
}
