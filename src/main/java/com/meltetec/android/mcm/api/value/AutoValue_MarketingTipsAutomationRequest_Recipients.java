/*
 * Holds the store id for the recipients of a marketing tips automation request, and converts it to
 * and from a one-key JSON object through Gson. The outer class keeps the id and defines equality,
 * hashing and text on it. The adapter writes and reads the id under a fixed key.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;
import java.io.IOException;
import java.util.Objects;

final class AutoValue_MarketingTipsAutomationRequest_Recipients extends MarketingTipsAutomationRequest.Recipients {

  private final String storeId;

  AutoValue_MarketingTipsAutomationRequest_Recipients(String storeId) {
    this.storeId = storeId;
  }

  @Override
  public String storeId() {
    return storeId;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "storeId=" + storeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares by store id with any Recipients implementation, using its accessor.
    if (o instanceof MarketingTipsAutomationRequest.Recipients) {
      MarketingTipsAutomationRequest.Recipients that = (MarketingTipsAutomationRequest.Recipients) o;
      return Objects.equals(this.storeId, that.storeId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(storeId);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<MarketingTipsAutomationRequest.Recipients> {
    private final Gson gson;

    private final String storeIdName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The key is fixed as store_id, so the Gson instance's naming policy has no effect on it.
      this.storeIdName = "store_id";
    }

    /**
     * Maps a field name through the naming strategy of the given Gson instance, and returns the
     * name as given when this class declares no such field.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_MarketingTipsAutomationRequest_Recipients.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    /**
     * Writes {"store_id": ...} for a value and JSON null for a null value. A null store id is
     * dropped unless the writer serializes nulls.
     */
    @Override
    public void write(JsonWriter out, MarketingTipsAutomationRequest.Recipients value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(storeIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.storeId());
      out.endObject();
    }

    @Override
    public MarketingTipsAutomationRequest.Recipients read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String storeId = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // Null values are consumed and ignored, so the result can carry a null store id.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(storeIdName)) {
          storeId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_MarketingTipsAutomationRequest_Recipients(storeId);
    }
  }
}
