/*
 * Wraps a settings value and converts it to and from a one-member JSON object through the nested
 * Gson adapter. The member key is resolved once from the Gson naming strategy at construction.
 * write delegates the settings to the adapter Gson supplies for that type, and read returns an
 * object whose settings is null when the member is absent or JSON null.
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
import java.util.Objects;

final class AutoValue_CampaignUpdateRequest extends $AutoValue_CampaignUpdateRequest {

  AutoValue_CampaignUpdateRequest(CampaignUpdateRequest.Settings settings) {
    super(settings);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CampaignUpdateRequest> {
    private final Gson gson;

    private final String settingsName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.settingsName = name(gson, "settings");
    }

    /**
     * Looks the field up on the class named in the call; getDeclaredField sees only fields
     * declared by that exact class, and when none matches the plain name is used as the key.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_CampaignUpdateRequest.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, CampaignUpdateRequest value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(settingsName);
      gson.getAdapter(new TypeToken<CampaignUpdateRequest.Settings>() {}).write(out, value.settings());
      out.endObject();
    }

    @Override
    public CampaignUpdateRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      CampaignUpdateRequest.Settings settings = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(settingsName)) {
          settings = gson.getAdapter(new TypeToken<CampaignUpdateRequest.Settings>() {}).read(in);
        } else {
          // Unknown members are skipped whole, nested objects included, so extra fields in the
          // input do not break parsing.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_CampaignUpdateRequest(settings);
    }
  }
}
