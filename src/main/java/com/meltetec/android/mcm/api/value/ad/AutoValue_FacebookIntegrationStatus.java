/*
 * Converts FacebookIntegrationStatus values to and from JSON objects with Gson. The nested adapter
 * writes and reads four keys. The auth_id, created_at and is_connected keys are fixed, while the
 * key for system is worked out once in the constructor from the Gson instance's field naming
 * strategy and kept in realFieldNames. The string, date and boolean adapters are fetched from Gson
 * when first needed and cached in fields that write and read share.
 */
package com.meltetec.android.mcm.api.value.ad;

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

import org.joda.time.DateTime;

final class AutoValue_FacebookIntegrationStatus extends $AutoValue_FacebookIntegrationStatus {

  public AutoValue_FacebookIntegrationStatus(
      String authId,
      String system,
      DateTime createdAt,
      Boolean isConnected) {
    super(authId, system, createdAt, isConnected);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookIntegrationStatus> {

    private final Gson gson;
    /**
     * Maps each property name to its JSON key under the naming strategy; only the system entry is
     * used by write and read.
     */
    private final Map<String, String> realFieldNames;
    /**
     * These start null and are filled lazily. Volatile makes an assigned adapter visible to other
     * threads; if two threads race, each fetches the adapter from Gson and one assignment remains.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("authId");
      fieldNames.add("system");
      fieldNames.add("createdAt");
      fieldNames.add("isConnected");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, FacebookIntegrationStatus object) throws IOException {
      // A null status is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key is fixed and does not follow the naming strategy, unlike the system key below.
      jsonWriter.name("auth_id");
      if (object.authId() == null) {
        jsonWriter.nullValue();
      } else {
        // The cached adapter is read into a local, so the null check and the write use the same
        // reference even if another thread assigns the field meanwhile.
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.authId());
      }
      jsonWriter.name(realFieldNames.get("system"));
      if (object.system() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.system());
      }
      jsonWriter.name("created_at");
      if (object.createdAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeTypeAdapter = this.dateTimeAdapter;
        if (dateTimeTypeAdapter == null) {
          this.dateTimeAdapter = dateTimeTypeAdapter = this.gson.getAdapter(DateTime.class);
        }
        dateTimeTypeAdapter.write(jsonWriter, object.createdAt());
      }
      jsonWriter.name("is_connected");
      if (object.isConnected() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
        if (booleanTypeAdapter == null) {
          this.booleanAdapter = booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanTypeAdapter.write(jsonWriter, object.isConnected());
      }
      jsonWriter.endObject();
    }

    @Override
    public FacebookIntegrationStatus read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level yields a null status, and nextNull consumes it so the reader
      // moves past it.
      if (jsonReader.peek() == JsonToken.NULL  ) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String authId = null;
      String system = null;
      DateTime createdAt = null;
      Boolean isConnected = null;
      // Keys may come in any order. A key seen twice keeps its last value, and a key never seen
      // leaves its variable null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the property stays null and is never passed to
        // a type adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The three fixed keys are matched directly, but the system key is only known at runtime,
        // so it is checked in the default branch.
        switch (_name) {
          case "auth_id": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            authId = stringTypeAdapter.read(jsonReader);
            continue;
          }
          case "created_at": {
            TypeAdapter<DateTime> dateTimeTypeAdapter = this.dateTimeAdapter;
            if (dateTimeTypeAdapter == null) {
              this.dateTimeAdapter = dateTimeTypeAdapter = this.gson.getAdapter(DateTime.class);
            }
            createdAt = dateTimeTypeAdapter.read(jsonReader);
            continue;
          }
          case "is_connected": {
            TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
            if (booleanTypeAdapter == null) {
              this.booleanAdapter = booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
            }
            isConnected = booleanTypeAdapter.read(jsonReader);
            continue;
          }
          default: {
            // With identity naming this compares against system. With UPPER_CAMEL_CASE, a key of
            // System matches instead, and a key of system falls through to be skipped.
            if (realFieldNames.get("system").equals(_name)) {
              TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
              if (stringTypeAdapter == null) {
                this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
              }
              system = stringTypeAdapter.read(jsonReader);
              continue;
            } else {
              // Unknown keys have their whole value skipped, including nested objects and arrays,
              // so the loop stays aligned on the next name.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookIntegrationStatus(authId, system, createdAt, isConnected);
    }

    /**
     * Computes each property's JSON key once per adapter, applying the built-in policies by hand.
     * For example, isConnected becomes IsConnected under UPPER_CAMEL_CASE, Is Connected under
     * UPPER_CAMEL_CASE_WITH_SPACES and is-connected under LOWER_CASE_WITH_DASHES.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> fieldNameMap = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: 
              fieldNameMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES: 
              fieldNameMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES: 
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES: 
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS: 
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default: 
              fieldNameMap.put(fieldName, fieldName);
          }
        } else {
          // A custom strategy is given the superclass's declared field of the same name; if no
          // such field exists, the property name is kept unchanged.
          try { fieldNameMap.put(fieldName, strategy.translateName($AutoValue_FacebookIntegrationStatus.class.getDeclaredField(fieldName))); } catch (NoSuchFieldException ignored) { fieldNameMap.put(fieldName, fieldName); }
        }
      } return fieldNameMap;
    }

    /**
     * Inserts the separator before each uppercase letter except one at the start. For example,
     * createdAt with an underscore gives created_At, which the caller then lower-cases.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Puts firstCharacter before the rest of srcString from indexOfSubstring; if that index is at
     * or past the end, only the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Copies any leading non-letters, then upper-cases the first letter: authId gives AuthId and
     * _id gives _Id. A name whose first letter is already uppercase is returned as is. The name
     * must be non-empty, because its first character is read before any check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      for (int limit = name.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
      } return name;
    }

  }

}
