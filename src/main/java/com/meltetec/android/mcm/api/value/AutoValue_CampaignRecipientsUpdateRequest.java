/*
 * Holds a single recipients value and converts it to and from a one-member JSON object through the
 * nested Gson adapter. Writing emits the member under the key chosen when the adapter is built and
 * hands the nested value to the adapter Gson supplies for its type. Reading does the reverse and
 * ignores unknown and null members, so a missing or null member leaves recipients null.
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

final class AutoValue_CampaignRecipientsUpdateRequest extends $AutoValue_CampaignRecipientsUpdateRequest {

  AutoValue_CampaignRecipientsUpdateRequest(Recipients recipients) {
    super(recipients);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CampaignRecipientsUpdateRequest> {
    private final Gson gson;

    private final String recipientsName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The key comes from the naming strategy of the Gson instance passed in, so two Gson
      // instances with different strategies can produce different keys for the same object; it is
      // fixed once here and reused by every read and write.
      this.recipientsName = name(gson, "recipients");
    }

    /**
     * getDeclaredField sees only fields declared by the exact class named here; when none matches,
     * the plain Java name becomes the key.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_CampaignRecipientsUpdateRequest.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, CampaignRecipientsUpdateRequest value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(recipientsName);
      gson.getAdapter(new TypeToken<Recipients>() {}).write(out, value.recipients());
      out.endObject();
    }

    @Override
    public CampaignRecipientsUpdateRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      Recipients recipients = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(recipientsName)) {
          recipients = gson.getAdapter(new TypeToken<Recipients>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_CampaignRecipientsUpdateRequest(recipients);
    }
  }
}
