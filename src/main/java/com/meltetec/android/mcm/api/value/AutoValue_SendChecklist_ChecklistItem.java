/*
 * Concrete SendChecklist.ChecklistItem with a type, an int id, a heading and details, plus a Gson
 * TypeAdapter for it. The type is always keyed "type". The other three keys come from the Gson
 * naming strategy applied to the fields of $AutoValue_SendChecklist_ChecklistItem, so their JSON
 * spelling depends on how the Gson instance is configured. read collects the values in any key
 * order and builds a new instance, with 0 standing in for a missing id.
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
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

final class AutoValue_SendChecklist_ChecklistItem extends $AutoValue_SendChecklist_ChecklistItem {

  /**
   * The order is type, id, heading, details; read passes its locals in the same order.
   */
  AutoValue_SendChecklist_ChecklistItem(ChecklistType checklistType, int id, String heading, String details) {
    super(checklistType, id, heading, details);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SendChecklist.ChecklistItem> {
    private final Gson gson;

    private final String checklistTypeName;
    private final String idName;
    private final String headingName;
    private final String detailsName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The type key is fixed. The others pass through name(): under Gson's default identity
      // naming "heading" stays "heading", while UPPER_CAMEL_CASE would turn it into "Heading".
      this.checklistTypeName = "type";
      this.idName = name(gson, "id");
      this.headingName = name(gson, "heading");
      this.detailsName = name(gson, "details");
    }

    /**
     * Reflects on the superclass field so the naming strategy sees the real Field; a
     * NoSuchFieldException falls back to the Java name itself.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_SendChecklist_ChecklistItem.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SendChecklist.ChecklistItem value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(checklistTypeName);
      // How the type is written depends entirely on the adapter the Gson instance provides for
      // ChecklistType.
      gson.getAdapter(new TypeToken<ChecklistType>() {}).write(out, value.checklistType());
      out.name(idName);
      // id is boxed to Integer for the adapter, so it is always written as a number, 0 included,
      // and never as null.
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.id());
      out.name(headingName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.heading());
      out.name(detailsName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.details());
      out.endObject();
    }

    @Override
    public SendChecklist.ChecklistItem read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      ChecklistType checklistType = null;
      // A primitive int cannot hold null, so a missing or null id reads as 0, the same as an
      // explicit 0.
      int id = 0;
      String heading = null;
      String details = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // The null check comes before the key dispatch, so a JSON null never reaches the Integer
        // adapter and the unboxing below never meets a null token.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(checklistTypeName)) {
          checklistType = gson.getAdapter(new TypeToken<ChecklistType>() {}).read(in);
        } else if (name.equals(idName)) {
          // A value that is not numeric makes the Integer adapter throw, which aborts the whole
          // read.
          id = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else if (name.equals(headingName)) {
          heading = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(detailsName)) {
          details = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Unrecognised keys are skipped whole, including nested structures.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SendChecklist_ChecklistItem(checklistType, id, heading, details);
    }
  }
}
