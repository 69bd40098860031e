/*
 * Carries a list id and segment options and maps them to and from a JSON object keyed by the fixed
 * names "list_id" and "segment_opts". write always emits both keys in that order, passing each
 * value to the adapter Gson supplies for its type. read accepts the keys in any order, skips
 * unknown keys and null values, and leaves an absent property null.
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

final class AutoValue_CampaignRecipientsUpdateRequest_Recipients extends $AutoValue_CampaignRecipientsUpdateRequest_Recipients {

  AutoValue_CampaignRecipientsUpdateRequest_Recipients(String listId, SegmentOptions segmentOptions) {
    super(listId, segmentOptions);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CampaignRecipientsUpdateRequest.Recipients> {
    private final Gson gson;

    private final String listIdName;
    private final String segmentOptionsName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Both keys are literal strings, so the Gson naming strategy has no effect on them; changing
      // one changes the wire format for reads and writes alike.
      this.listIdName = "list_id";
      this.segmentOptionsName = "segment_opts";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_CampaignRecipientsUpdateRequest_Recipients.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, CampaignRecipientsUpdateRequest.Recipients value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(listIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.listId());
      out.name(segmentOptionsName);
      gson.getAdapter(new TypeToken<SegmentOptions>() {}).write(out, value.segmentOptions());
      out.endObject();
    }

    @Override
    public CampaignRecipientsUpdateRequest.Recipients read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String listId = null;
      SegmentOptions segmentOptions = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A JSON null is consumed and skipped before dispatch, so {"list_id": null} gives the same
        // result as omitting the key: listId stays null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // If a key repeats, each occurrence is read and the last one wins.
        if (name.equals(listIdName)) {
          listId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(segmentOptionsName)) {
          segmentOptions = gson.getAdapter(new TypeToken<SegmentOptions>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_CampaignRecipientsUpdateRequest_Recipients(listId, segmentOptions);
    }
  }
}
