/*
 * Maps an email client entry, made of a client name and a member count, to and from a two-key JSON
 * object through Gson. The value class only forwards its arguments to its superclass. The adapter
 * resolves both keys through the Gson naming strategy once, in its constructor.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.pager.external.PagerItem;
import java.io.IOException;
import java.util.Objects;

final class AutoValue_EmailClient extends $AutoValue_EmailClient {

  AutoValue_EmailClient(String client, int members) {
    super(client, members);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<EmailClient> {
    private final Gson gson;

    private final String clientName;
    private final String membersName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.clientName = name(gson, "client");
      this.membersName = name(gson, "members");
    }

    /**
     * Both keys go through this lookup on the superclass's fields, which falls back to the raw
     * name if a field is missing.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_EmailClient.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, EmailClient value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(clientName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.client());
      out.name(membersName);
      // The primitive count is boxed to Integer so that Gson's adapter can write it; because it
      // can never be null, it is always written as a number.
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.members());
      out.endObject();
    }

    @Override
    public EmailClient read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String client = null;
      // Starts at 0, so a missing key or a JSON null for members gives a count of 0 instead of an
      // error. Skipping nulls below also keeps a null Integer from being unboxed here.
      int members = 0;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(clientName)) {
          client = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(membersName)) {
          members = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_EmailClient(client, members);
    }
  }
}
