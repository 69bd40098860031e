/*
 * Concrete SignUpInfo.PhoneInfo with a phone number, its country-code part, a username and an
 * email, plus a Gson TypeAdapter for it. The two phone keys are fixed literals. username and email
 * are named through the Gson naming strategy applied to the fields of
 * $AutoValue_SignUpInfo_PhoneInfo. read gathers the values in any order and fills missing ones
 * with null.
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
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

final class AutoValue_SignUpInfo_PhoneInfo extends $AutoValue_SignUpInfo_PhoneInfo {

  /**
   * All four parameters are Strings, so their order must match both the superclass and the call at
   * the end of read.
   */
  AutoValue_SignUpInfo_PhoneInfo(String phoneNumber, String phoneNumberCc, String username, String email) {
    super(phoneNumber, phoneNumberCc, username, email);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpInfo.PhoneInfo> {
    private final Gson gson;

    private final String phoneNumberName;
    private final String phoneNumberCcName;
    private final String usernameName;
    private final String emailName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The phone keys ignore the naming strategy. username goes through name(), so under
      // UPPER_CAMEL_CASE it becomes "Username" while the phone_number key stays unchanged.
      this.phoneNumberName = "phone_number";
      this.phoneNumberCcName = "phone_number_cc";
      this.usernameName = name(gson, "username");
      this.emailName = name(gson, "email");
    }

    /**
     * Translates a superclass field via reflection, or returns the given name unchanged if that
     * field cannot be found.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_SignUpInfo_PhoneInfo.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignUpInfo.PhoneInfo value) throws IOException {
      // A null PhoneInfo is written as a JSON null, not as an object with empty properties.
      if (value == null) {
        out.nullValue();
        return;
      }
      // Keys are written in the fixed order phone number, country code, username, email; whether a
      // null value shows up depends on the writer's serializeNulls setting.
      out.beginObject();
      out.name(phoneNumberName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.phoneNumber());
      out.name(phoneNumberCcName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.phoneNumberCc());
      out.name(usernameName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.username());
      out.name(emailName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.email());
      out.endObject();
    }

    @Override
    public SignUpInfo.PhoneInfo read(JsonReader in) throws IOException {
      // Consumes a top-level JSON null and returns null, which matches what write produces for a
      // null value.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String phoneNumber = null;
      String phoneNumberCc = null;
      String username = null;
      String email = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // Explicit nulls are consumed and ignored, so they leave the local null, exactly as if the
        // key were missing.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Key matching is exact and case-sensitive, so input must use the same spelling the
        // constructor chose.
        if (name.equals(phoneNumberName)) {
          phoneNumber = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(phoneNumberCcName)) {
          phoneNumberCc = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(usernameName)) {
          username = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(emailName)) {
          email = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Any other key is skipped along with its entire value.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SignUpInfo_PhoneInfo(phoneNumber, phoneNumberCc, username, email);
    }
  }
}
