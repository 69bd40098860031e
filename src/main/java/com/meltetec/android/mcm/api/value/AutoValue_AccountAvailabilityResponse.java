/*
 * Converts an account-availability response to and from a JSON object holding one boolean under
 * the key "account_available". The outer class only passes its flag to the superclass constructor.
 * The nested Gson adapter writes the key and value, and rebuilds an instance in read. A Boolean
 * adapter is fetched lazily from the Gson instance and cached for later calls. At construction a
 * name map is also built from Gson's naming strategy by renameFields and its string helpers.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("all")
final class AutoValue_AccountAvailabilityResponse extends $AutoValue_AccountAvailabilityResponse {
  public AutoValue_AccountAvailabilityResponse(
      boolean accountAvailable) {
    super(accountAvailable);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AccountAvailabilityResponse> {
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Filled on first use and reused after that. Volatile makes a stored adapter visible to other
     * threads, and concurrent first calls may each fetch one from Gson before one store remains.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("accountAvailable");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override
    public void write(
        JsonWriter jsonWriter,
        AccountAvailabilityResponse object) throws IOException {
      // A null response becomes JSON null, the same token that read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("account_available");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isAccountAvailable());
      jsonWriter.endObject();
    }

    @Override
    public AccountAvailabilityResponse read(
        JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays false when the key is missing or holds JSON null, so both {} and
      // {"account_available":null} read as false.
      boolean accountAvailable = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped for every key, so the Boolean adapter never
        // receives a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "account_available": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            accountAvailable = booleanAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested objects or arrays included, so extra fields
            // do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AccountAvailabilityResponse(
          accountAvailable);
    }

    /**
     * Built-in FieldNamingPolicy values are applied by hand below. Any other strategy gets the
     * superclass's declared field by reflection and its translateName result, falling back to the
     * plain name when no such field exists. Example: "accountAvailable" under
     * LOWER_CASE_WITH_UNDERSCORES becomes "account_Available" and then "account_available".
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fns) {
      Map<String, String> map = new HashMap<String, String>();
      for (String fieldName: fieldNames) {
        if (fns instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy)fns;
          switch (policy) {
          case UPPER_CAMEL_CASE:
            map.put(fieldName, upperCaseFirstLetter(fieldName));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            map.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            map.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            map.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            map.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
          default:
            map.put(fieldName, fieldName);
            break;
          }
        } else {
          try {
            Field field = $AutoValue_AccountAvailabilityResponse.class.getDeclaredField(fieldName);
            map.put(fieldName, fns.translateName(field));
          } catch (NoSuchFieldException nsfe) {
            // field doesn't exist so use field name
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }

    /**
     * Puts the separator before each uppercase letter except one at the very start, and leaves
     * case alone, e.g. "accountAvailable" with " " gives "account Available".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? firstCharacter + srcString.substring(indexOfSubstring)
            : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter while keeping any leading non-letters in front, e.g.
     * "accountAvailable" gives "AccountAvailable" and "_id" gives "_Id". A name with no letters
     * comes back unchanged. The name must be non-empty, because charAt(0) is read before any
     * length check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstChar = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstChar)) {
          break;
        }
        fieldNameBuilder.append(firstChar);
        firstChar = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstChar)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstChar), name, ++index);
        name = fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }

  }

}
