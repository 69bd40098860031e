/*
 * Carries the options of a list merge field as an immutable value with Gson JSON conversion:
 * choice strings, a default country, phone and date formats, and a size. The outer class stores
 * the five values and derives equality, hashing and text from them. Its nested adapter fixes the
 * JSON key names at construction and uses them for every read and write. Any of the five may be
 * null, whether the object is built directly or read from JSON where the key is missing or null.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class AutoValue_ListMergeFieldsResponse_MergeField_Options extends ListMergeFieldsResponse.MergeField.Options {

  /**
   * The list passed to the constructor is stored and returned as it is. Changes a caller later
   * makes to that list show up in this object and in its equals and hashCode results.
   */
  private final ArrayList<String> choices;
  private final Integer defaultCountry;
  private final String phoneFormat;
  private final String dateFormat;
  private final Integer size;

  AutoValue_ListMergeFieldsResponse_MergeField_Options(ArrayList<String> choices, Integer defaultCountry, String phoneFormat, String dateFormat, Integer size) {
    this.choices = choices;
    this.defaultCountry = defaultCountry;
    this.phoneFormat = phoneFormat;
    this.dateFormat = dateFormat;
    this.size = size;
  }

  @Override
  public ArrayList<String> choices() {
    return choices;
  }

  @Override
  public Integer defaultCountry() {
    return defaultCountry;
  }

  @Override
  public String phoneFormat() {
    return phoneFormat;
  }

  @Override
  public String dateFormat() {
    return dateFormat;
  }

  @Override
  public Integer size() {
    return size;
  }

  @Override
  public String toString() {
    return "Options{"
        + "choices=" + choices + ", "
        + "defaultCountry=" + defaultCountry + ", "
        + "phoneFormat=" + phoneFormat + ", "
        + "dateFormat=" + dateFormat + ", "
        + "size=" + size
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Options implementation through its accessors. List equality is element
    // by element and in order, so choices [a, b] and [b, a] differ.
    if (o instanceof ListMergeFieldsResponse.MergeField.Options) {
      ListMergeFieldsResponse.MergeField.Options that = (ListMergeFieldsResponse.MergeField.Options) o;
      return Objects.equals(this.choices, that.choices())
          && Objects.equals(this.defaultCountry, that.defaultCountry())
          && Objects.equals(this.phoneFormat, that.phoneFormat())
          && Objects.equals(this.dateFormat, that.dateFormat())
          && Objects.equals(this.size, that.size());
    }
    return false;
  }

  /**
   * Uses the same five properties as equals, so equal options share a hash code; a list's hash
   * depends on its elements, not on which list object it is.
   */
  @Override
  public int hashCode() {
    return Objects.hash(choices, defaultCountry, phoneFormat, dateFormat, size);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ListMergeFieldsResponse.MergeField.Options> {
    private final Gson gson;

    private final String choicesName;
    private final String defaultCountryName;
    private final String phoneFormatName;
    private final String dateFormatName;
    private final String sizeName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // choices and size go through the naming strategy, while the other three keys are fixed
      // snake_case names. Under Gson's default identity policy the keys are choices,
      // default_country, phone_format, date_format and size.
      this.choicesName = name(gson, "choices");
      this.defaultCountryName = "default_country";
      this.phoneFormatName = "phone_format";
      this.dateFormatName = "date_format";
      this.sizeName = name(gson, "size");
    }

    /**
     * Resolves a key from this class's declared field, and returns the plain name if the lookup
     * throws NoSuchFieldException.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_ListMergeFieldsResponse_MergeField_Options.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, ListMergeFieldsResponse.MergeField.Options value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(choicesName);
      // The TypeToken keeps the String element type, so Gson picks its collection adapter and
      // writes the list as a JSON array of strings.
      gson.getAdapter(new TypeToken<ArrayList<String>>() {}).write(out, value.choices());
      out.name(defaultCountryName);
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.defaultCountry());
      out.name(phoneFormatName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.phoneFormat());
      out.name(dateFormatName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.dateFormat());
      out.name(sizeName);
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.size());
      out.endObject();
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Options read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      ArrayList<String> choices = null;
      Integer defaultCountry = null;
      String phoneFormat = null;
      String dateFormat = null;
      Integer size = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A null value for any key, choices included, is skipped, so choices stays null rather
        // than becoming an empty list.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(choicesName)) {
          // Reading through Gson's collection adapter yields a new ArrayList; an empty JSON array
          // gives an empty list, not null.
          choices = gson.getAdapter(new TypeToken<ArrayList<String>>() {}).read(in);
        } else if (name.equals(defaultCountryName)) {
          defaultCountry = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else if (name.equals(phoneFormatName)) {
          phoneFormat = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(dateFormatName)) {
          dateFormat = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(sizeName)) {
          size = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_ListMergeFieldsResponse_MergeField_Options(choices, defaultCountry, phoneFormat, dateFormat, size);
    }
  }
}
