/*
 * Holds five text settings and maps them to and from a flat JSON object. Four keys are fixed
 * snake_case strings, while the title key comes from the Gson naming strategy; all five are chosen
 * once in the constructor. write emits all five members in a fixed order, each through Gson's
 * String adapter. read walks the members in whatever order they arrive, fills matching locals,
 * then builds the value in one constructor call.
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

final class AutoValue_CampaignUpdateRequest_Settings extends $AutoValue_CampaignUpdateRequest_Settings {

  AutoValue_CampaignUpdateRequest_Settings(String subjectLine, String title, String fromName, String replyTo, String previewText) {
    super(subjectLine, title, fromName, replyTo, previewText);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CampaignUpdateRequest.Settings> {
    private final Gson gson;

    private final String subjectLineName;
    private final String titleName;
    private final String fromNameName;
    private final String replyToName;
    private final String previewTextName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.subjectLineName = "subject_line";
      // Only title goes through the naming strategy; with Gson's default identity strategy the key
      // is simply "title", and if the field lookup fails it falls back to that same word.
      this.titleName = name(gson, "title");
      this.fromNameName = "from_name";
      this.replyToName = "reply_to";
      this.previewTextName = "preview_text";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_CampaignUpdateRequest_Settings.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, CampaignUpdateRequest.Settings value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      // Null properties are still passed to the String adapter, which writes JSON null; whether
      // the key then appears depends on the writer's null-serialization setting.
      out.beginObject();
      out.name(subjectLineName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.subjectLine());
      out.name(titleName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.title());
      out.name(fromNameName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.fromName());
      out.name(replyToName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.replyTo());
      out.name(previewTextName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.previewText());
      out.endObject();
    }

    @Override
    public CampaignUpdateRequest.Settings read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String subjectLine = null;
      String title = null;
      String fromName = null;
      String replyTo = null;
      String previewText = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // JSON null values are skipped, so a member sent as null leaves its local at null, the
        // same as when it is missing.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, so a key like "Subject_Line" falls through to
        // skipValue and subjectLine stays null.
        if (name.equals(subjectLineName)) {
          subjectLine = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(titleName)) {
          title = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(fromNameName)) {
          fromName = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(replyToName)) {
          replyTo = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(previewTextName)) {
          previewText = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      // The constructor receives the locals in declaration order; any member never seen arrives as
      // null.
      return new AutoValue_CampaignUpdateRequest_Settings(subjectLine, title, fromName, replyTo, previewText);
    }
  }
}
