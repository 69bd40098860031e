/*
 * Adds Gson reading and writing to a response that holds a list of automation emails, whose field
 * and accessor live in the parent class. The nested GsonTypeAdapter writes an object with one key
 * for the list and reads it back. Both the list and each Email element go through the adapter that
 * Gson returns for List<Email>.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;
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
import org.joda.time.DateTime;

final class AutoValue_AutomationEmailsResponse extends $AutoValue_AutomationEmailsResponse {

  AutoValue_AutomationEmailsResponse(List<Email> emails) {
    super(emails);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmailsResponse> {
    private final Gson gson;

    private final String emailsName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The key is the naming strategy's name for the parent's emails field, for example "emails"
      // under the default identity policy and "Emails" under UPPER_CAMEL_CASE.
      this.emailsName = name(gson, "emails");
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_AutomationEmailsResponse.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, AutomationEmailsResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(emailsName);
      // The TypeToken keeps the element type, so Gson picks its adapter for Email elements instead
      // of treating them as untyped objects.
      gson.getAdapter(new TypeToken<List<Email>>() {}).write(out, value.emails());
      out.endObject();
    }

    @Override
    public AutomationEmailsResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      List<Email> emails = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          // A JSON null for the list is skipped, so emails ends up null rather than an empty list;
          // the same happens when the key is absent.
          in.nextNull();
          continue;
        }
        if (name.equals(emailsName)) {
          emails = gson.getAdapter(new TypeToken<List<Email>>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_AutomationEmailsResponse(emails);
    }
  }
}
