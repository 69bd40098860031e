/*
 * Wraps a heartbeat id as an immutable value and converts it to and from a JSON object with a
 * single id key through Gson. The outer class stores the id and derives equality, hashing and text
 * from it. The adapter resolves the key name once, when it is constructed.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

final class AutoValue_NeapolitanHeartbeat extends NeapolitanHeartbeat {

  private final String id;

  AutoValue_NeapolitanHeartbeat(String id) {
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "NeapolitanHeartbeat{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NeapolitanHeartbeat whose id() equals this id counts as equal, with null matching only
    // null.
    if (o instanceof NeapolitanHeartbeat) {
      NeapolitanHeartbeat that = (NeapolitanHeartbeat) o;
      return Objects.equals(this.id, that.id());
    }
    return false;
  }

  /**
   * Objects.hash wraps the id in a one-element array, so the hash is 31 plus the id's hash, or 31
   * for a null id.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<NeapolitanHeartbeat> {
    private final Gson gson;

    private final String idName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.idName = name(gson, "id");
    }

    /**
     * The key comes from the Gson naming strategy applied to the id field; if the field is
     * missing, the name stays id.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_NeapolitanHeartbeat.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, NeapolitanHeartbeat value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(idName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.id());
      out.endObject();
    }

    @Override
    public NeapolitanHeartbeat read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String id = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(idName)) {
          id = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Keys other than the id are skipped together with their values.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_NeapolitanHeartbeat(id);
    }
  }
}
