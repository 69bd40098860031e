/*
 * Converts an address value (a long name, a short name and a list of types) to and from JSON with
 * Gson, through the nested GsonTypeAdapter. long_name and short_name are fixed keys. The key for
 * types is resolved once in the constructor, through the Gson instance's field naming strategy,
 * and kept in realFieldNames. write emits the three keys in order; read accepts them in any order,
 * skips nulls and unknown keys, and defaults a missing types list to an empty list. Delegate
 * adapters for String and List of String are fetched lazily from Gson and cached.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("all")
final class AutoValue_GooglePlacesAddress extends $AutoValue_GooglePlacesAddress {

  /**
   * Hands the three properties to the generated superclass; read calls this once the JSON object
   * is fully consumed.
   */
  public AutoValue_GooglePlacesAddress(
      final String longName,
      final String shortName,
      final List<String> types) {
    super(longName, shortName, types);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GooglePlacesAddress> {

    private final Gson gson;
    /**
     * Cached adapter for List<String>, looked up through a parameterized TypeToken so that Gson
     * reads each element as a String; it stays null until first use.
     */
    private volatile TypeAdapter<List<String>> listStringAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Write and read look up only the types entry; under LOWER_CASE_WITH_UNDERSCORES it stays
     * "types", because the name has no uppercase letter.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList();
      fieldNames.add("longName");
      fieldNames.add("shortName");
      fieldNames.add("types");
      this.gson = gson;
      // The key is resolved once here, so write and read do not recompute it on each call.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter writer, final GooglePlacesAddress object) throws IOException {
      if (object == null) {
        writer.nullValue();
      } else {
        writer.beginObject();
        // Fixed key, independent of the naming strategy.
        writer.name("long_name");
        if (object.longName() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.longName());
        }
        writer.name("short_name");
        if (object.shortName() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.shortName());
        }
        // Under UPPER_CAMEL_CASE this key is "Types"; read must see the same key to restore the
        // list.
        writer.name(realFieldNames.get("types"));
        if (object.types() == null) {
          writer.nullValue();
        } else {
        // TypeToken.getParameterized is needed because List<String>.class cannot be written; the
        // cast to the parameterized adapter is unchecked.
        TypeAdapter listStringAdapter = this.listStringAdapter == null
            ? this.listStringAdapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class)): this.listStringAdapter;
          listStringAdapter.write(writer, object.types());
        }
        writer.endObject();
      }
    }

    /**
     * Returns null for a JSON null; each recognised key overwrites its local, so a repeated key
     * keeps its last value.
     */
    @Override
    public GooglePlacesAddress read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String longName = null;
      String shortName = null;
      // Starts as an empty list, so an object without a types key, or with "types": null, yields
      // an empty list rather than null; the two names, by contrast, stay null.
      List<String> types = Collections.emptyList();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Null values are consumed and dropped, leaving the defaults above.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
        case "long_name": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            longName = (String) stringAdapter.read(reader);
          }
          continue;
        }
        case "short_name": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            shortName = (String) stringAdapter.read(reader);
          }
          continue;
        }
        default: {
          // The types key is known only at runtime, so it is compared here instead of in a case
          // label.
          if (realFieldNames.get("types").equals(name)) {{
              TypeAdapter listStringAdapter = this.listStringAdapter == null
                  ? this.listStringAdapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class)): this.listStringAdapter;
              types = (List<String>) listStringAdapter.read(reader);
            }
            continue;
          }
          // Consumes the whole value of any other key, nested structures included, so the next
          // nextName call lands on a name.
          reader.skipValue();
        }
        }
      }
      reader.endObject();
      // Built only after endObject, so the reader is positioned past the closing brace.
      return new AutoValue_GooglePlacesAddress(longName, shortName, types);
    }

    /**
     * For built-in policies, the helpers below compute the rename; any other strategy receives the
     * reflected field from the superclass, and a name with no such field keeps its Java spelling.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> fieldNamesMap = new HashMap();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
          case UPPER_CAMEL_CASE: 
            fieldNamesMap.put(fieldName, upperCaseFirstLetter(fieldName));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES: 
            fieldNamesMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES: 
            fieldNamesMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES: 
            fieldNamesMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS: 
            fieldNamesMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
          default: 
            fieldNamesMap.put(fieldName, fieldName);
            break;
          }
          continue;
        }
        try {
          fieldNamesMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_GooglePlacesAddress.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          // No such field: keep the original name in JSON
          fieldNamesMap.put(fieldName, fieldName);
        }
      }
      return fieldNamesMap;
    }

    /**
     * Puts the separator before each uppercase letter after the first character; "longName" with
     * "_" gives "long_Name", which the caller lowercases to "long_name".
     */
    private static String separateCamelCase(final String name, final String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && (translation.length() != 0)) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns only the new character when indexOfSubstring is at or past the end, as for a
     * one-letter name.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Skips leading non-letters, then uppercases the first letter, so "types" gives "Types" and
     * "_x" gives "_X"; a name whose first letter is already uppercase comes back unchanged.
     */
    private static String upperCaseFirstLetter(final String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      while ((index < name.length() - 1) && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index));
      } else {
        return name;
      }
      return fieldNameBuilder.toString();
    }
  }
}
