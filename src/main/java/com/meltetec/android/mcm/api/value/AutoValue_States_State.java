/*
 * Converts a States.State entry, made of a country id, a state code and a state name, to and from
 * a JSON object through Gson streaming. Both write and read use the literal keys country_id,
 * state_code and state_name, so the naming map built in the constructor has no effect on the JSON
 * shape. One Integer adapter and one String adapter are fetched from the Gson instance on first
 * use and cached. The String adapter is shared by both text fields. When members are missing or
 * null, read leaves the id at 0 and the strings null.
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
 * Value type created by read; the int id has no null state, so an absent id arrives here as 0.
 */
final class AutoValue_States_State extends $AutoValue_States_State {
  public AutoValue_States_State(int countryId, String stateCode, String stateName) {
    super(countryId, stateCode, stateName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<States.State> {
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Shared by stateCode and stateName; whichever field is handled first fetches it from Gson.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter (Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("countryId");
      fieldNames.add("stateCode");
      fieldNames.add("stateName");
      this.gson = gson;
      // Mapped names are computed for all three properties, for example "countryId" to
      // "country_id" under LOWER_CASE_WITH_UNDERSCORES, and kept in realFieldNames.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, States.State object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The id is always written because an int cannot be null; autoboxing hands it to the Integer
      // adapter.
      jsonWriter.name("country_id");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.intAdapter = this.gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.countryId());
      jsonWriter.name("state_code");
      // Null strings are written as explicit JSON nulls, so every non-null object carries all
      // three keys.
      if (object.stateCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.stateCode());
      }
      jsonWriter.name("state_name");
      if (object.stateName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.stateName());
      }
      jsonWriter.endObject();
    }

    @Override
    public States.State read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults that survive when a member is missing, is null or has an unrecognised key.
      int countryId = 0;
      String stateCode = null;
      String stateName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here matters for country_id: a null read through the Integer adapter and
        // unboxed into the int local would throw, so a null id is skipped and stays 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys must match exactly; "countryId" or "CountryId" falls to default and is skipped.
        switch (_name) {
          case "country_id": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.intAdapter = this.gson.getAdapter(Integer.class);
            }
            countryId = intAdapter.read(jsonReader);
            // continue resumes the while loop, so a matched case never runs into default.
            continue;
          }
          case "state_code": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            stateCode = stringAdapter.read(jsonReader);
            continue;
          }
          case "state_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            stateName = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // skipValue consumes the entire value, including nested objects or arrays, so
            // unexpected members do not disturb parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // No field is required; an empty object {} gives a State of (0, null, null).
      return new AutoValue_States_State(countryId, stateCode, stateName);
    }

    // Maps each property name to its JSON name under the given naming strategy.
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> renamed = new HashMap<>();
      for (String fieldName : fieldNames) {
        // Enum policies take the switch and never reach the reflection call below, because every
        // case ends in continue.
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
            // Any other policy constant, including identity, keeps the property name.
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        try {
          // Reflection looks up the field on the superclass by property name; a missing field
          // falls back to the plain name.
          renamed.put(fieldName, strategy.translateName($AutoValue_States_State.class.getDeclaredField(fieldName)));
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
        // With the separator "_", "stateCode" becomes "state_Code", and the caller lowercases it
        // to "state_code".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      // When indexOfSubstring has reached the end there is nothing to append, so only the new
      // first character is returned.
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
      // Example "stateName" under UPPER_CAMEL_CASE_WITH_SPACES: it arrives as "state Name", 's' is
      // raised, index becomes 1, and the result is "State Name".
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = prefix.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }
}
