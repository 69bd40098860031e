/*
 * Converts a States value to and from a JSON object through Gson streaming; the object has one
 * member holding a list of State entries. The constructor works out that member's JSON key once
 * from the Gson instance's naming strategy. Both write and read look the key up in that map, so
 * output and input agree under any strategy. The list is handed to a List<State> adapter taken
 * from the same Gson instance the first time it is needed and kept for later calls. A top-level
 * JSON null maps to a null States, and a null States maps back to a JSON null.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Value type built by read; its constructor only forwards the list, which is null when the rows
 * member is absent or null.
 */
final class AutoValue_States extends $AutoValue_States {
  public AutoValue_States(List<State> rows) {
    super(rows);
  }

  /**
   * Each adapter is bound to one Gson instance, and that instance's naming strategy is read only
   * in the constructor.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<States> {
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Cached list adapter; it stays null until the first non-null list is written or read, and is
     * reused after that.
     */
    private volatile TypeAdapter<List<State>> rowsAdapter;

    public GsonTypeAdapter (Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("rows");
      this.gson = gson;
      // The map is built once here, and write and read both rely on it holding a "rows" entry.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, States object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(this.realFieldNames.get("rows"));
      // A null list is still written under its key as an explicit JSON null rather than leaving
      // the member out.
      if (object.rows() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied to a local so it is read once; if it is empty, the parameterized
        // List<State> adapter is fetched and stored.
        TypeAdapter<List<State>> rowsAdapter = this.rowsAdapter;
        if (rowsAdapter == null) {
          rowsAdapter = this.rowsAdapter = (TypeAdapter<List<State>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, State.class));
        }
        rowsAdapter.write(jsonWriter, object.rows());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public States read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields null rather than an empty States.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The list stays null unless a non-null rows member is found, so both {} and a rows member
      // set to null build a States with a null list.
      List<State> rows = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued members are consumed and skipped, so the locals keep their defaults.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // The key is compared with the strategy-mapped name, which is "Rows" under
            // UPPER_CAMEL_CASE, so a lowercase "rows" key would then be skipped.
            if (this.realFieldNames.get("rows").equals(_name)) {
              TypeAdapter<List<State>> rowsAdapter = this.rowsAdapter;
              if (rowsAdapter == null) {
                rowsAdapter = this.rowsAdapter = (TypeAdapter<List<State>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, State.class));
              }
              rows = rowsAdapter.read(jsonReader);
            } else {
              // skipValue consumes the whole value, so the reader is positioned on the next name.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_States(rows);
    }

    // Maps each property name to its JSON name under the given naming strategy.
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> renamed = new HashMap<>();
      for (String fieldName : fieldNames) {
        // The switch handles built-in policies, and each case's continue jumps to the next field,
        // so the reflection path below runs only for other strategies.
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
          // A custom strategy is given the declared field of the superclass; if no field has that
          // name, the property name is kept.
          renamed.put(fieldName, strategy.translateName($AutoValue_States.class.getDeclaredField(fieldName)));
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
        // A separator goes before each uppercase character except the first one written; "rows"
        // has none and comes back unchanged.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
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
      // Example "rows": 'r' is a letter, so the loop does not run; it is not uppercase, index
      // becomes 1, and the result is "R" + "ows" = "Rows". A name whose first letter is already
      // uppercase is returned unchanged.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = prefix.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }
}
