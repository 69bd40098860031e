/*
 * Holds the name and id of a recipient list as an immutable value and converts it to and from JSON
 * with Gson. The nested GsonTypeAdapter writes an object with the keys list_name and list_id and
 * reads such an object back, passing each string through the String adapter of the Gson instance.
 * read() then calls this class's constructor, so any key that is absent arrives as null.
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
import com.meltetec.model.R;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

final class AutoValue_AutomationEmail_AutomationEmailDetail_Recipients extends AutomationEmail_AutomationEmailDetail.Recipients {

  private final String listName;
  private final String listId;

  AutoValue_AutomationEmail_AutomationEmailDetail_Recipients(String listName, String listId) {
    this.listName = listName;
    this.listId = listId;
  }

  @Override
  public String listName() {
    return listName;
  }

  @Override
  public String listId() {
    return listId;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "listName=" + listName + ", "
        + "listId=" + listId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Recipients implementation with equal listName and listId, with null matching
    // null.
    if (o instanceof AutomationEmail_AutomationEmailDetail.Recipients) {
      AutomationEmail_AutomationEmailDetail.Recipients that = (AutomationEmail_AutomationEmailDetail.Recipients) o;
      return Objects.equals(this.listName, that.listName())
          && Objects.equals(this.listId, that.listId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(listName, listId);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmail_AutomationEmailDetail.Recipients> {
    private final Gson gson;

    private final String listNameName;
    private final String listIdName;

    /**
     * Both keys are fixed strings, so the naming strategy of the Gson instance has no effect on
     * them.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.listNameName = "list_name";
      this.listIdName = "list_id";
    }

    /**
     * Asks the naming strategy for the serialized name of the field declared on this class, and
     * uses the raw field name if no such field exists.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_AutomationEmail_AutomationEmailDetail_Recipients.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, AutomationEmail_AutomationEmailDetail.Recipients value) throws IOException {
      // A null value is written as JSON null rather than as an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(listNameName);
      // Keys are written in the fixed order list_name, then list_id; a null property is handed to
      // the String adapter, which writes JSON null for it.
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.listName());
      out.name(listIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.listId());
      out.endObject();
    }

    @Override
    public AutomationEmail_AutomationEmailDetail.Recipients read(JsonReader in) throws IOException {
      // A JSON null in place of the object is consumed and yields null instead of an instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String listName = null;
      String listId = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A member whose value is JSON null is consumed and skipped, so its property stays null,
        // just as when the key is absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // If a key repeats, the later value wins; keys this adapter does not know are consumed
        // with skipValue, so extra fields do not stop the read.
        if (name.equals(listNameName)) {
          listName = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(listIdName)) {
          listId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      // For example, {"list_name":"A","extra":1} gives listName "A" and listId null.
      return new AutoValue_AutomationEmail_AutomationEmailDetail_Recipients(listName, listId);
    }
  }
}
