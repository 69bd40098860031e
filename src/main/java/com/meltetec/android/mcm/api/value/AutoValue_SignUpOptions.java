/*
 * Concrete SignUpOptions holding a list of countries, plus a Gson TypeAdapter for it. The adapter
 * writes and reads one key whose name comes from the Gson naming strategy. Each Country is handled
 * by whatever adapter the Gson instance has for SignUpOptions.Country, reached through Gson's list
 * adapter. A missing or null list reads as null, not as an empty list.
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

final class AutoValue_SignUpOptions extends $AutoValue_SignUpOptions {

  AutoValue_SignUpOptions(List<SignUpOptions.Country> countries) {
    super(countries);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpOptions> {
    private final Gson gson;

    private final String countriesName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Under default identity naming the key is "countries"; a strategy such as UPPER_CAMEL_CASE
      // would make it "Countries".
      this.countriesName = name(gson, "countries");
    }

    /**
     * Reflects on the field of the superclass; when the field is not found, the raw name is used.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_SignUpOptions.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignUpOptions value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(countriesName);
      // The TypeToken keeps the element type, so Gson picks the Country adapter for each element
      // rather than treating the elements as generic objects.
      gson.getAdapter(new TypeToken<List<SignUpOptions.Country>>() {}).write(out, value.countries());
      out.endObject();
    }

    @Override
    public SignUpOptions read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Stays null when the key is absent or explicitly null, so callers must expect a null list
      // as well as an empty one.
      List<SignUpOptions.Country> countries = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(countriesName)) {
          // A repeated countries key replaces the list read earlier, not adds to it.
          countries = gson.getAdapter(new TypeToken<List<SignUpOptions.Country>>() {}).read(in);
        } else {
          // Other keys are skipped whole, so this type reads only the one property.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SignUpOptions(countries);
    }
  }
}
