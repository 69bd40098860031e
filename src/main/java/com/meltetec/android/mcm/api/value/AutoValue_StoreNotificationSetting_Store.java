/*
 * Immutable id and name pair describing a store, with value-based equality and a Gson TypeAdapter.
 * The adapter resolves the two JSON keys once from the Gson instance's naming strategy. It writes
 * both strings, null included, and on reading ignores JSON nulls and unknown keys, building the
 * value from whatever it found.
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

final class AutoValue_StoreNotificationSetting_Store extends StoreNotificationSetting.Store {

  private final String id;
  private final String name;

  AutoValue_StoreNotificationSetting_Store(String id, String name) {
    this.id = id;
    this.name = name;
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
  public String toString() {
    return "Store{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoreNotificationSetting.Store) {
      StoreNotificationSetting.Store that = (StoreNotificationSetting.Store) o;
      // Compares through the other object's accessors, so any StoreNotificationSetting.Store with
      // the same id and name is equal.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.name, that.name());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combined as 31*(31+h(id))+h(name), which gives 961 when both are null.
    return Objects.hash(id, name);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<StoreNotificationSetting.Store> {
    private final Gson gson;

    private final String idName;
    private final String nameName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.idName = name(gson, "id");
      // With the identity strategy the keys are "id" and "name"; with UPPER_CAMEL_CASE they would
      // be "Id" and "Name".
      this.nameName = name(gson, "name");
    }

    private static String name(Gson gson, String field) {
      try {
        // If the declared field can't be found, the exception is caught and the untranslated name
        // becomes the key.
        return gson.fieldNamingStrategy().translateName(AutoValue_StoreNotificationSetting_Store.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, StoreNotificationSetting.Store value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(idName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.id());
      out.name(nameName);
      // A null name goes through the String adapter as a JSON null.
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.name());
      out.endObject();
    }

    @Override
    public StoreNotificationSetting.Store read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String id = null;
      String name = null;
      while (in.hasNext()) {
        // The key is held in _name because the local name already holds the store's name value.
        String _name = in.nextName();
        // A JSON null is consumed and skipped, so that property stays null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (_name.equals(idName)) {
          id = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(nameName)) {
          name = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Keys other than the two resolved ones are skipped together with their whole value.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_StoreNotificationSetting_Store(id, name);
    }
  }
}
