/*
 * Converts GenericErrorResponse values, which hold a title, a detail text and a list of Error
 * entries, to and from JSON objects through Gson. All three keys come from a map built once in the
 * adapter's constructor from Gson's field naming strategy, so write and read use the same names.
 * Write emits every key, with an explicit null for any missing value; read collects values by key
 * in any order and builds one AutoValue_GenericErrorResponse. A String adapter shared by title and
 * detail, plus a List of Error adapter, are fetched lazily from the same Gson and cached.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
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

final class AutoValue_GenericErrorResponse extends $AutoValue_GenericErrorResponse {

  public AutoValue_GenericErrorResponse(
      String title,
      String detail,
      List<Error> errors) {
    super(title, detail, errors);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GenericErrorResponse> {
    private final Map<String, String> realFieldNames;
    private final com.google.gson.Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Built by Gson from the parameterized list type, so each element goes through whatever
     * adapter Gson has for Error.
     */
    private volatile TypeAdapter<List<Error>> list__error_adapter;
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("title");
      fieldNames.add("detail");
      fieldNames.add("errors");
      this.gson = gson;
      // Every key this adapter writes or reads is looked up in this map, so a change of strategy
      // moves all three keys together.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Keys are written in the order title, detail, errors, and a null field appears as JSON null
     * rather than being left out.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, GenericErrorResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("title"));
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> local_string_adapter = this.string_adapter;
        if (local_string_adapter == null) {
          this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name(realFieldNames.get("detail"));
      if (object.detail() == null) {
        jsonWriter.nullValue();
      } else {
        // Same cache as for title; after the first string is written it is already filled.
        TypeAdapter<String> local_string_adapter = this.string_adapter;
        if (local_string_adapter == null) {
          this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.detail());
      }
      jsonWriter.name(realFieldNames.get("errors"));
      if (object.errors() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Error>> local_list__error_adapter = this.list__error_adapter;
        if (local_list__error_adapter == null) {
          // getAdapter with a TypeToken returns a wildcard-typed adapter, which is why the
          // unchecked cast and the suppression annotation are needed.
          this.list__error_adapter = local_list__error_adapter = (TypeAdapter<List<Error>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Error.class));
        }
        local_list__error_adapter.write(jsonWriter, object.errors());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public GenericErrorResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null instead of a response object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String localFieldName;
      String title = null;
      String detail = null;
      // Absent keys leave all three fields null, so {} produces a response whose every field is
      // null.
      List<Error> errors = null;
      while (jsonReader.hasNext()) {
        localFieldName = jsonReader.nextName();
        // A null value is consumed and skipped, so the field keeps its null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch(localFieldName) {
          // Every key is matched in the default branch, because all three names depend on the
          // strategy at runtime and cannot be case constants.
          default: {
            // Under LOWER_CASE_WITH_UNDERSCORES these names stay title, detail and errors, since
            // none contains an uppercase letter; under UPPER_CAMEL_CASE they become Title, Detail
            // and Errors.
            if (realFieldNames.get("title").equals(localFieldName)) {
              TypeAdapter<String> local_string_adapter = this.string_adapter;
              if (local_string_adapter == null) {
                this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
              }
              title = local_string_adapter.read(jsonReader);
            } else if (realFieldNames.get("detail").equals(localFieldName)) {
              TypeAdapter<String> local_string_adapter = this.string_adapter;
              if (local_string_adapter == null) {
                this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
              }
              detail = local_string_adapter.read(jsonReader);
            } else if (realFieldNames.get("errors").equals(localFieldName)) {
              TypeAdapter<List<Error>> local_list__error_adapter = this.list__error_adapter;
              if (local_list__error_adapter == null) {
                this.list__error_adapter = local_list__error_adapter = (TypeAdapter<List<Error>>) gson.getAdapter(
                    TypeToken.getParameterized(List.class, Error.class));
              }
              errors = local_list__error_adapter.read(jsonReader);
            } else {
              // Any other key is skipped along with its whole value, nested arrays included.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // Built once the closing brace is consumed; if a key repeats, its last value is the one
      // kept.
      return new AutoValue_GenericErrorResponse(
          title, detail, errors);
    }

    /**
     * Hand-written cases cover known FieldNamingPolicy values; any other strategy is given the
     * matching declared field of $AutoValue_GenericErrorResponse through reflection.
     */
    private static Map<String,String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy namingStrategy) {
      Map<String,String> realFieldNames = new HashMap<String,String>();
      for (String fieldName : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          final FieldNamingPolicy policy = (FieldNamingPolicy) namingStrategy;
          switch (policy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            realFieldNames.put(fieldName,
                namingStrategy.translateName($AutoValue_GenericErrorResponse.class
                    .getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            // If that class has no field of this name, the Java name is used unchanged.
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Adds the separator before each uppercase letter after the first character; detail and errors
     * contain none, so they come back unchanged.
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
     * modifyString('E', "errors", 1) gives E plus rrors, which is Errors.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? firstCharacter + srcString.substring(indexOfSubstring)
            : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter after any leading non-letters. For the one-letter name x, limit
     * is 0, so the loop is skipped and modifyString('X', "x", 1) returns X.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;

      while (index < limit) {
          if (Character.isLetter(firstCharacter)) {
              break;
          }
          fieldNameBuilder.append(firstCharacter);
          firstCharacter = name.charAt(++index);
      }

      // A first letter that is already uppercase returns the name untouched, along with any
      // leading non-letters.
      if (!Character.isUpperCase(firstCharacter)) {
          String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
          return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
          return name;
      }
    }
  }
}
