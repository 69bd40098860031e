/*
 * Converts NeapolitanMessageResponse.Data values to and from JSON objects holding a versionNumber
 * string and an int toolbarHeight. JSON keys come from a map built once in the constructor by
 * applying the Gson field naming strategy to the two property names. String and Integer adapters
 * are obtained from Gson on first use and cached in volatile fields shared by write and read. On
 * reading, null values and unknown keys are skipped, so a missing versionNumber stays null and a
 * missing toolbarHeight stays 0.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("all")
final class AutoValue_NeapolitanMessageResponse_Data extends $AutoValue_NeapolitanMessageResponse_Data {

  public AutoValue_NeapolitanMessageResponse_Data(String versionNumber, int toolbarHeight) {
    super(versionNumber, toolbarHeight);
  }

  /**
   * Each instance is tied to one Gson, whose naming strategy fixes the keys stored in
   * realFieldNames.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<NeapolitanMessageResponse.Data> {

    /**
     * Property name to JSON key, for example "toolbarHeight" to "toolbar_height" under
     * LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;
    private final com.google.gson.Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Used for the primitive toolbarHeight, which is boxed to Integer on write and unboxed on
     * read.
     */
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(Gson gson) {
      
      ArrayList<String> fieldNames = new ArrayList<String>();
      
      fieldNames.add("versionNumber");
      
      fieldNames.add("toolbarHeight");
      
      this.gson = gson;
      // Must run after both names are added; write and read look up only these two keys.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, NeapolitanMessageResponse.Data object) throws IOException {
      // A null value becomes a JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("versionNumber"));
      // A null versionNumber is written as a JSON null under its key, unless the writer drops
      // nulls.
      if (object.versionNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> versionNumberTypeAdapter = stringAdapter;
        if (versionNumberTypeAdapter == null) {
          stringAdapter = versionNumberTypeAdapter = gson.getAdapter(String.class);
        }
        versionNumberTypeAdapter.write(jsonWriter, object.versionNumber());
      }
      // toolbarHeight is a primitive, so it has no null branch and is always written, including
      // when it is 0.
      jsonWriter.name(realFieldNames.get("toolbarHeight"));
      // Reading the volatile field into a local keeps the null check and the call on the same
      // reference.
      TypeAdapter<Integer> toolbarHeightTypeAdapter = intAdapter;
      if (toolbarHeightTypeAdapter == null) {
        intAdapter = toolbarHeightTypeAdapter = gson.getAdapter(Integer.class);
      }
      toolbarHeightTypeAdapter.write(jsonWriter, object.toolbarHeight());
      jsonWriter.endObject();
    }

    @Override
    public NeapolitanMessageResponse.Data read(JsonReader jsonReader) throws IOException {
      // The null token is consumed before returning so the reader can continue past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String versionNumber = null;
      // Stays 0 when the key is absent or its value is JSON null.
      int toolbarHeight = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, which also keeps the Integer result from being unboxed when it
        // is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        if (realFieldNames.get("versionNumber").equals(_name)) {
          TypeAdapter<String> versionNumberTypeAdapter = stringAdapter;
          if (versionNumberTypeAdapter == null) {
            stringAdapter = versionNumberTypeAdapter = gson.getAdapter(String.class);
          }
          versionNumber = versionNumberTypeAdapter.read(jsonReader);
          continue;
        }
        // Matches the mapped key. For example, under LOWER_CASE_WITH_DASHES, "versionNumber" gives
        // "version-Number", which is lowercased to "version-number".
        if (realFieldNames.get("toolbarHeight").equals(_name)) {
          TypeAdapter<Integer> toolbarHeightTypeAdapter = intAdapter;
          if (toolbarHeightTypeAdapter == null) {
            intAdapter = toolbarHeightTypeAdapter = gson.getAdapter(Integer.class);
          }
          // The Integer from the adapter is unboxed into the primitive. A non-numeric token makes
          // the adapter throw instead.
          toolbarHeight = toolbarHeightTypeAdapter.read(jsonReader);
          continue;
        }
        // Unknown keys and their nested values are skipped so extra members do not break reading.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      // With duplicate keys, the last value read wins.
      return new AutoValue_NeapolitanMessageResponse_Data(versionNumber, toolbarHeight);
    }

    
    /**
     * Built-in FieldNamingPolicy values are reproduced as string transformations, and any policy
     * not listed keeps the name. A custom strategy is handed the superclass's declared field, and
     * the plain name is kept when no such field exists.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldMap = new HashMap<String, String>();
      for(String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch (((FieldNamingPolicy) fieldNamingStrategy)) {
            case UPPER_CAMEL_CASE:  
              realFieldMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:  
              // For "toolbarHeight" this gives "toolbar Height" and then "Toolbar Height".
              realFieldMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:  
              realFieldMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:  
              realFieldMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:  
              realFieldMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldMap.put(fieldName, fieldName);
              break;
          }
        }
        else {
          try {
            realFieldMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_NeapolitanMessageResponse_Data.class.getDeclaredField(fieldName)));
          }
          catch (NoSuchFieldException e) {
            realFieldMap.put(fieldName, fieldName);
          }
        }
      }
      return realFieldMap;
    }

    /**
     * Adds the separator before each uppercase character that is not the first one appended, so
     * "toolbarHeight" with "_" becomes "toolbar_Height" before lowercasing.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for(int i = 0, length = name.length(); i < length; i += 1) {
        char character = name.charAt(i);
        if(Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins firstCharacter with the tail of srcString from indexOfSubstring. For example, ('V',
     * "versionNumber", 1) gives "VersionNumber". When the index is at or beyond the length, only
     * the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
              ? firstCharacter + srcString.substring(indexOfSubstring)
              : String.valueOf(firstCharacter);
    }

    /**
     * Skips leading non-letters, keeping them, and uppercases the first letter found, so
     * "toolbarHeight" becomes "ToolbarHeight". If that letter is already uppercase, the whole name
     * is returned unchanged. An empty name fails at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      // The bound of length minus one keeps charAt(++index) in range; if no letter is found
      // earlier, the last character is treated as the target.
      while (index < (name.length() - 1)) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedTarget = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedTarget, name, index + 1));
      } else {
        fieldNameBuilder = new StringBuilder(name);
      }
      return fieldNameBuilder.toString();
    }
  }
}
