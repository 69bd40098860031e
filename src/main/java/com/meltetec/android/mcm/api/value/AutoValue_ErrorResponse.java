/*
 * Reads and writes ErrorResponse values as JSON objects through Gson, using five properties: type,
 * title, status, detail and instance. The adapter's constructor maps each property name to its
 * JSON key once, through renameFields, which applies the Gson instance's field naming strategy.
 * write and read then look up keys in that map. The String and Integer adapters are fetched from
 * Gson on first use and cached in volatile fields that write and read share. Unknown keys are
 * skipped when reading, and null JSON values leave a property at its default.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_ErrorResponse extends $AutoValue_ErrorResponse {
  public AutoValue_ErrorResponse(
      String type,
      String title,
      int status,
      String detail,
      String instance) {
    super(type, title, status, detail, instance);
  }
  /**
   * Converts ErrorResponse to and from JSON. Each instance is tied to the Gson it was built with,
   * whose naming strategy fixes the keys for the adapter's whole lifetime.
   */
  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<ErrorResponse> {
    private final com.google.gson.Gson gson;
    /**
     * Set on first use by write or read. It is volatile so an adapter stored by one thread is seen
     * by others; two racing threads may each fetch it from Gson, and the last store stays.
     */
    private volatile com.google.gson.TypeAdapter<String> stringAdapter;
    private volatile com.google.gson.TypeAdapter<Integer> intAdapter;
    /**
     * Maps each property name to its JSON key, for example "status" to "Status" under
     * UPPER_CAMEL_CASE. It is filled once in the constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
      
          ArrayList<String> fieldsList = new ArrayList<String>();
          fieldsList.add("type");
          fieldsList.add("title");
          fieldsList.add("status");
          fieldsList.add("detail");
          fieldsList.add("instance");
          this.realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
      
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(com.google.gson.stream.JsonWriter jsonWriter, ErrorResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("type"));
      String type = object.type();
      // Null strings are written as explicit JSON nulls, so the key is still present in the
      // output.
      if (type == null) {
        jsonWriter.nullValue();
      } else {
        // Fetch and cache the String adapter lazily; the same cached adapter serves all four
        // string properties.
        com.google.gson.TypeAdapter<String> typeTypeAdapter = this.stringAdapter;
        if (typeTypeAdapter == null) {
          typeTypeAdapter = gson.getAdapter(String.class);
          this.stringAdapter = typeTypeAdapter;
        }
        typeTypeAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("title"));
      String title = object.title();
      if (title == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> titleTypeAdapter = this.stringAdapter;
        if (titleTypeAdapter == null) {
          titleTypeAdapter = gson.getAdapter(String.class);
          this.stringAdapter = titleTypeAdapter;
        }
        titleTypeAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name(realFieldNames.get("status"));
      // status is a primitive int, so there is no null check; it is boxed for the Integer adapter
      // and always written as a number.
      com.google.gson.TypeAdapter<Integer> statusTypeAdapter = this.intAdapter;
      if (statusTypeAdapter == null) {
        statusTypeAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = statusTypeAdapter;
      }
      statusTypeAdapter.write(jsonWriter, object.status());
      jsonWriter.name(realFieldNames.get("detail"));
      String detail = object.detail();
      if (detail == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> detailTypeAdapter = this.stringAdapter;
        if (detailTypeAdapter == null) {
          detailTypeAdapter = gson.getAdapter(String.class);
          this.stringAdapter = detailTypeAdapter;
        }
        detailTypeAdapter.write(jsonWriter, object.detail());
      }
      jsonWriter.name(realFieldNames.get("instance"));
      String instance = object.instance();
      if (instance == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> instanceTypeAdapter = this.stringAdapter;
        if (instanceTypeAdapter == null) {
          instanceTypeAdapter = gson.getAdapter(String.class);
          this.stringAdapter = instanceTypeAdapter;
        }
        instanceTypeAdapter.write(jsonWriter, object.instance());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ErrorResponse read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
      // A JSON null yields a null ErrorResponse, and nextNull consumes the token so the reader
      // moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      
      jsonReader.beginObject();
      String type = null;
      String title = null;
      // Defaults kept when a key is absent or null: null for the strings and 0 for status.
      int status = 0;
      String detail = null;
      String instance = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving the property at its default. This also
        // means the Integer adapter never returns null here before its result is unboxed into
        // status.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are compared with the translated names, so input must follow this Gson's naming
        // strategy. For example, a key "type" under UPPER_CAMEL_CASE matches nothing and goes to
        // skipValue.
        if (realFieldNames.get("type").equals(_name)) {
            
            com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            type = stringAdapter.read(jsonReader);
        } else if (realFieldNames.get("title").equals(_name)) {
            
            com.google.gson.TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            title = stringAdapter1.read(jsonReader);
        } else if (realFieldNames.get("status").equals(_name)) {
            
            com.google.gson.TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            status = intAdapter.read(jsonReader);
        } else if (realFieldNames.get("detail").equals(_name)) {
            
            com.google.gson.TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            detail = stringAdapter2.read(jsonReader);
        } else if (realFieldNames.get("instance").equals(_name)) {
            
            com.google.gson.TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              stringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter3;
            }
            instance = stringAdapter3.read(jsonReader);
        } else {
            // Unknown keys are skipped together with their whole value, nested objects and arrays
            // included.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_ErrorResponse(type, title, status, detail, instance);
    }
        
    /**
     * Builds the property-to-key map. Known FieldNamingPolicy constants are translated here by
     * string rules, while IDENTITY and any other constant fall to default and keep the name. Any
     * other strategy receives the reflected field of $AutoValue_ErrorResponse, and a name with no
     * such declared field is kept as is.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldsList, FieldNamingStrategy namingStrategy) {
        Map<String, String> retMap = new HashMap<String, String>();
        for (String fieldName : fieldsList) {

            if (namingStrategy instanceof FieldNamingPolicy) {

                FieldNamingPolicy fnp = (FieldNamingPolicy) namingStrategy;
                switch (fnp) {
                  case UPPER_CAMEL_CASE:
                      String upperCamel = upperCaseFirstLetter(fieldName);
                      retMap.put(fieldName, upperCamel);
                      break;
                  case UPPER_CAMEL_CASE_WITH_SPACES:
                      String upperCamelWithSpaces = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
                      retMap.put(fieldName, upperCamelWithSpaces);
                      break;
                  case LOWER_CASE_WITH_UNDERSCORES:
                      String lowerCase = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
                      retMap.put(fieldName, lowerCase);
                      break;
                  case LOWER_CASE_WITH_DASHES:
                      String lowerCaseWithDash = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
                      retMap.put(fieldName, lowerCaseWithDash);
                      break;
                  case LOWER_CASE_WITH_DOTS:
                      String lowerCaseWithDots = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
                      retMap.put(fieldName, lowerCaseWithDots);
                      break;
                  default:
                      retMap.put(fieldName, fieldName);
                      break;
                }

            } else {
                try {
                    Field field = $AutoValue_ErrorResponse.class.getDeclaredField(fieldName);
                    String changedName = namingStrategy.translateName(field);
                    retMap.put(fieldName, changedName);
                } catch (NoSuchFieldException e) {
                    retMap.put(fieldName, fieldName);
                }
            }
        }
        return retMap;
    }
        
    /**
     * Inserts the separator before every uppercase letter except a leading one, so "fooBar" with
     * "_" gives "foo_Bar". The five names here are all lowercase and pass through unchanged.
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
     * Returns firstChar followed by srcString from indexOfSubstring on, or firstChar alone when
     * that index is at or past the end.
     */
    private static String modifyString(char firstChar, String srcString, int indexOfSubstring) {
        return (indexOfSubstring < srcString.length()) ? firstChar + srcString.substring(indexOfSubstring) : String.valueOf(firstChar);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters. For "_type", the loop appends
     * '_' and stops at 't' with index 1, then modifyString('T', "_type", 2) gives "_Type". The
     * name must be non-empty, because charAt(0) is read first.
     */
    private static String upperCaseFirstLetter(String name) {
        StringBuilder fieldNameBuilder = new StringBuilder();
        int index = 0;
        char firstCharacter = name.charAt(index);

        for (int length = name.length(); index < length - 1; ++index) {
            if (Character.isLetter(firstCharacter)) {
                break;
            }

            fieldNameBuilder.append(firstCharacter);
            firstCharacter = name.charAt(index + 1);
        }

        // Without a prefix, "title" leaves index at 0, which ++index raises to 1, giving "T" +
        // "itle" = "Title". A single letter "a" gives just "A", and a name already starting
        // uppercase is returned unchanged.
        if (!Character.isUpperCase(firstCharacter)) {
            String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
            return fieldNameBuilder.append(modifiedTarget).toString();
        } else {
            return name;
        }
    }
  }

}
