/*
 * Holds a campaign's settings, five strings plus a drag-and-drop flag and a template id, and maps
 * them to and from a flat JSON object. The adapter fixes its keys in the constructor: six as
 * snake_case literals and title through the Gson naming strategy. write emits all seven members in
 * a fixed order, each through the adapter Gson supplies for its boxed type. read collects members
 * in any order into locals and builds the value once the object closes.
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
import com.meltetec.android.mcm.model.NeapolitanEntry;
import com.meltetec.android.mcm.pager.external.PagerItem;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import org.joda.time.DateTime;

final class AutoValue_Campaign_Settings extends $AutoValue_Campaign_Settings {

  AutoValue_Campaign_Settings(String subjectLine, String title, String fromName, String replyTo, boolean dragAndDrop, long templateId, String previewText) {
    super(subjectLine, title, fromName, replyTo, dragAndDrop, templateId, previewText);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign.Settings> {
    private final Gson gson;

    private final String subjectLineName;
    private final String titleName;
    private final String fromNameName;
    private final String replyToName;
    private final String dragAndDropName;
    private final String templateIdName;
    private final String previewTextName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.subjectLineName = "subject_line";
      // The field lookup runs against the class named in name(); if that class declares no title
      // field, the key falls back to the literal "title".
      this.titleName = name(gson, "title");
      this.fromNameName = "from_name";
      this.replyToName = "reply_to";
      this.dragAndDropName = "drag_and_drop";
      this.templateIdName = "template_id";
      this.previewTextName = "preview_text";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_Campaign_Settings.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, Campaign.Settings value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(subjectLineName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.subjectLine());
      out.name(titleName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.title());
      out.name(fromNameName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.fromName());
      out.name(replyToName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.replyTo());
      out.name(dragAndDropName);
      // The boolean and the long are boxed for their adapters, so they are always written as
      // values and never as null.
      gson.getAdapter(new TypeToken<Boolean>() {}).write(out, value.dragAndDrop());
      out.name(templateIdName);
      gson.getAdapter(new TypeToken<Long>() {}).write(out, value.templateId());
      out.name(previewTextName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.previewText());
      out.endObject();
    }

    @Override
    public Campaign.Settings read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String subjectLine = null;
      String title = null;
      String fromName = null;
      String replyTo = null;
      // The primitive locals default to false and 0, so settings lacking drag_and_drop or
      // template_id read as not drag-and-drop with template id 0.
      boolean dragAndDrop = false;
      long templateId = 0L;
      String previewText = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A null member is consumed and skipped; for the string fields that is the same as
        // absence, and for the primitives it keeps the unboxing below from failing.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(subjectLineName)) {
          subjectLine = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(titleName)) {
          title = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(fromNameName)) {
          fromName = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(replyToName)) {
          replyTo = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(dragAndDropName)) {
          dragAndDrop = gson.getAdapter(new TypeToken<Boolean>() {}).read(in);
        } else if (name.equals(templateIdName)) {
          // Trace: {"template_id": 42, "drag_and_drop": true} sets templateId to 42 and
          // dragAndDrop to true in whichever order they arrive; a repeated key keeps its last
          // value.
          templateId = gson.getAdapter(new TypeToken<Long>() {}).read(in);
        } else if (name.equals(previewTextName)) {
          previewText = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Any other member, objects and arrays included, is skipped whole, so the reader is left
          // positioned at the next name.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_Campaign_Settings(subjectLine, title, fromName, replyTo, dragAndDrop, templateId, previewText);
    }
  }
}
