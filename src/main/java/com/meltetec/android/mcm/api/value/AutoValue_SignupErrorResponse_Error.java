/*
 * Immutable message and field pair for one entry of a signup error, with value-based equality and
 * a Gson TypeAdapter. The adapter resolves its two JSON keys once from the Gson instance's naming
 * strategy. It reads keys in any order and ignores nulls and unknown keys, so a missing property
 * stays null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

final class AutoValue_SignupErrorResponse_Error extends SignupErrorResponse.Error {

  private final String message;
  private final String field;

  AutoValue_SignupErrorResponse_Error(String message, String field) {
    this.message = message;
    this.field = field;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String field() {
    return field;
  }

  @Override
  public String toString() {
    return "Error{"
        + "message=" + message + ", "
        + "field=" + field
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SignupErrorResponse.Error is accepted and read through its accessors, so instances of
    // another implementation with the same strings compare equal.
    if (o instanceof SignupErrorResponse.Error) {
      SignupErrorResponse.Error that = (SignupErrorResponse.Error) o;
      return Objects.equals(this.message, that.message())
          && Objects.equals(this.field, that.field());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // message and field are combined in that order, so swapping the two strings generally changes
    // the hash even though equals would then also differ.
    return Objects.hash(message, field);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignupErrorResponse.Error> {
    private final Gson gson;

    private final String messageName;
    private final String fieldName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The string names the Java field to look up, so "field" resolves to the field property
      // declared above and is then passed through the naming strategy.
      this.messageName = name(gson, "message");
      this.fieldName = name(gson, "field");
    }

    private static String name(Gson gson, String field) {
      try {
        // If the lookup fails, the untranslated name is used as the JSON key.
        return gson.fieldNamingStrategy().translateName(AutoValue_SignupErrorResponse_Error.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignupErrorResponse.Error value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(messageName);
      // Writing always emits message before field, but read accepts them in either order.
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.message());
      out.name(fieldName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.field());
      out.endObject();
    }

    @Override
    public SignupErrorResponse.Error read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String message = null;
      String field = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A JSON null is consumed and ignored, leaving that property null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(messageName)) {
          message = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(fieldName)) {
          field = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Any other key has its value skipped whole so parsing continues at the next key.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SignupErrorResponse_Error(message, field);
    }
  }
}
