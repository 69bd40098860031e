/*
 * Immutable value holding one email string, with value-based equality and a Gson TypeAdapter that
 * writes it as a one-key JSON object and reads it back. The key is resolved once in the adapter's
 * constructor from the Gson instance's naming strategy. On reading, any other key is skipped, and
 * a missing or null email leaves the property null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Objects;

final class AutoValue_StartSignupRequest extends StartSignupRequest {

  private final String email;

  AutoValue_StartSignupRequest(String email) {
    this.email = email;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String toString() {
    return "StartSignupRequest{"
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StartSignupRequest) {
      StartSignupRequest that = (StartSignupRequest) o;
      // Any StartSignupRequest with an equal email, including null for null, is equal to this one.
      return Objects.equals(this.email, that.email());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash of one value is 31 plus that value's hash, so it differs from email.hashCode()
    // by 31, and a null email hashes to 31.
    return Objects.hash(email);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<StartSignupRequest> {
    private final Gson gson;

    private final String emailName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The key is fixed here from the Gson's naming strategy; with the identity strategy it is
      // simply "email".
      this.emailName = name(gson, "email");
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_StartSignupRequest.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, StartSignupRequest value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(emailName);
      // A null email is written as a JSON null under the key, subject to the writer's
      // serializeNulls setting.
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.email());
      out.endObject();
    }

    @Override
    public StartSignupRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String email = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A null value is consumed so the reader stays in step with the stream; email then stays
        // null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(emailName)) {
          email = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Unknown keys are skipped with their whole value.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_StartSignupRequest(email);
    }
  }
}
