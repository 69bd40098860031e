/*
 * Concrete PushUnregistrationRequest holding a device id and a mobile key, plus a Gson TypeAdapter
 * that writes them as a two-key JSON object and reads them back in any key order. Both keys are
 * fixed literals, so the JSON shape does not depend on how the Gson instance names fields. A
 * missing or null key leaves its property null.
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

final class AutoValue_PushUnregistrationRequest extends $AutoValue_PushUnregistrationRequest {

  /**
   * Both parameters are Strings, so their order must match the superclass and the call at the end
   * of read.
   */
  AutoValue_PushUnregistrationRequest(String deviceId, String mobileKey) {
    super(deviceId, mobileKey);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PushUnregistrationRequest> {
    private final Gson gson;

    private final String deviceIdName;
    private final String mobileKeyName;

    /**
     * The keys are hard-coded; device_id and mobile_key stay the same under any Gson naming
     * strategy.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.deviceIdName = "device_id";
      this.mobileKeyName = "mobile_key";
    }

    /**
     * Looks up the field by reflection and runs it through the naming strategy, falling back to
     * the raw name when the field is absent.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_PushUnregistrationRequest.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, PushUnregistrationRequest value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      // Always writes device_id before mobile_key; a null value is kept or dropped according to
      // the writer's serializeNulls setting.
      out.beginObject();
      out.name(deviceIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.deviceId());
      out.name(mobileKeyName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.mobileKey());
      out.endObject();
    }

    @Override
    public PushUnregistrationRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String deviceId = null;
      String mobileKey = null;
      // A later duplicate key replaces an earlier value.
      while (in.hasNext()) {
        String name = in.nextName();
        // A JSON null is consumed and ignored, so it counts the same as a missing key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(deviceIdName)) {
          deviceId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(mobileKeyName)) {
          mobileKey = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Any other key is skipped whole, so extra fields in the input do not stop parsing.
          in.skipValue();
        }
      }
      in.endObject();
      // Returns a new instance even if neither key was present, in which case both properties are
      // null.
      return new AutoValue_PushUnregistrationRequest(deviceId, mobileKey);
    }
  }
}
