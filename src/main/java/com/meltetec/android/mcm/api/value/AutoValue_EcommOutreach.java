/*
 * Holds one outreach record's id, name, type and published time as an immutable value, and
 * converts it to and from a JSON object with Gson. The outer class stores the four values and
 * bases equality, hashing and text on them. The nested adapter works out the four JSON key names
 * once, in its constructor, and reuses them on every write and read. Writing emits the keys in a
 * fixed order; reading accepts them in any order and builds a new instance from whatever it found.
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

/**
 * Equality is by value over all four properties, so two instances read from the same JSON compare
 * equal and hash alike.
 */
final class AutoValue_EcommOutreach extends EcommOutreach {

  private final String id;
  private final String name;
  private final OutreachType type;
  private final String publishedTime;

  AutoValue_EcommOutreach(String id, String name, OutreachType type, String publishedTime) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.publishedTime = publishedTime;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public OutreachType type() {
    return type;
  }

  @Override
  public String publishedTime() {
    return publishedTime;
  }

  @Override
  public String toString() {
    return "EcommOutreach{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "publishedTime=" + publishedTime
        + "}";
  }

  /**
   * Accepts any EcommOutreach, not only this class, and reads the other side through its
   * accessors; a null property matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EcommOutreach) {
      EcommOutreach that = (EcommOutreach) o;
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.name, that.name())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.publishedTime, that.publishedTime());
    }
    return false;
  }

  /**
   * Hashes the same four properties, in the same order, that equals compares, so equal objects
   * always have equal hash codes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, name, type, publishedTime);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<EcommOutreach> {
    private final Gson gson;

    private final String idName;
    private final String nameName;
    private final String typeName;
    private final String publishedTimeName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.idName = name(gson, "id");
      this.nameName = name(gson, "name");
      this.typeName = name(gson, "type");
      // Unlike the other three keys, this one is fixed and skips the naming strategy; under an
      // upper-camel-case policy the keys become Id, Name, Type and published_time.
      this.publishedTimeName = "published_time";
    }

    /**
     * Looks up the declared field and lets the Gson instance's naming strategy rename it; Gson's
     * default identity strategy returns the name unchanged. If the class declares no such field,
     * the plain name is returned.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_EcommOutreach.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, EcommOutreach value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(idName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.id());
      out.name(nameName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.name());
      out.name(typeName);
      gson.getAdapter(new TypeToken<OutreachType>() {}).write(out, value.type());
      out.name(publishedTimeName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.publishedTime());
      out.endObject();
    }

    @Override
    public EcommOutreach read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String id = null;
      String name = null;
      OutreachType type = null;
      String publishedTime = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A key whose value is JSON null is consumed and ignored, so its property stays null, just
        // as when the key is absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        if (_name.equals(idName)) {
          id = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(nameName)) {
          name = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(typeName)) {
          type = gson.getAdapter(new TypeToken<OutreachType>() {}).read(in);
        } else if (_name.equals(publishedTimeName)) {
          publishedTime = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Unknown keys are skipped together with their whole value, including nested objects or
          // arrays, so extra fields do not break parsing.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_EcommOutreach(id, name, type, publishedTime);
    }
  }
}
