/*
 * Converts a StoreDetailResponse, which holds a single name string, to and from a JSON object
 * through Gson streaming. The constructor derives the JSON key for name from the Gson naming
 * strategy, and write and read both use that derived key. A String adapter is fetched from the
 * Gson instance on first use and cached in a volatile field. A top-level JSON null reads as null.
 * A missing or null name member gives a response whose name is null.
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

/**
 * Value type produced by read; it receives null when the JSON carries no usable name.
 */
final class AutoValue_StoreDetailResponse extends $AutoValue_StoreDetailResponse {
  public AutoValue_StoreDetailResponse(String name) {
    super(name);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StoreDetailResponse> {
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Cached String adapter, fetched the first time a non-null name is written or read.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter (Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("name");
      this.gson = gson;
      // For "name", the lower-case policies return it unchanged and the upper-camel policies
      // return "Name"; any other strategy is asked through reflection.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, StoreDetailResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from the map, so a Gson configured with UPPER_CAMEL_CASE writes "Name" here.
      jsonWriter.name(this.realFieldNames.get("name"));
      // A null name is written as a JSON null under its key, so the member is always present.
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        // The local copy means the volatile field is read once; the adapter is fetched only if it
        // has not been cached yet.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoreDetailResponse read(JsonReader jsonReader) throws IOException {
      // A top-level null is consumed so the reader advances past it, and null is returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null unless a non-null member with the derived key is read.
      String name = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the key is checked, so it never reaches the
        // String adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // The switch has only a default branch, so the match is a string comparison against
            // the derived key; under UPPER_CAMEL_CASE a lowercase "name" key is skipped.
            if (this.realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
              }
              name = stringAdapter.read(jsonReader);
            } else {
              // Unrelated members are consumed whole, so only the name value is read.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StoreDetailResponse(name);
    }

    // Maps each property name to its JSON name under the given naming strategy.
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> renamed = new HashMap<>();
      for (String fieldName : fieldNames) {
        // Policies are resolved by the switch, and its continue statements keep the reflection
        // branch for other strategies only.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: {
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        try {
          // The property name is looked up as a declared field of the superclass;
          // NoSuchFieldException falls back to the plain name.
          renamed.put(fieldName, strategy.translateName($AutoValue_StoreDetailResponse.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int index = 0; index < length; index++) {
        char character = name.charAt(index);
        // A word break is inserted before each uppercase character except at the start; "name" has
        // no uppercase and is returned unchanged.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      // Builds the first character plus the remainder from indexOfSubstring, or the character
      // alone when the remainder is empty.
      if (indexOfSubstring < srcString.length()) {
        return firstCharacter + srcString.substring(indexOfSubstring);
      }
      return String.valueOf(firstCharacter);
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder prefix = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(0);
      int length = name.length();
      // Leading non-letters are kept unchanged
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        prefix.append(firstCharacter);
      }
      // Example "name": 'n' is not uppercase, index becomes 1, and modifyString gives "N" + "ame"
      // = "Name".
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = prefix.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }
}
