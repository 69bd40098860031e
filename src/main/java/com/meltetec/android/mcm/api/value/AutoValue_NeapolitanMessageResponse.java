/*
 * Converts NeapolitanMessageResponse values to and from JSON objects with two members: an id
 * string and a nested Data object. The constructor works out each property's JSON key once through
 * renameFields, following the Gson instance's field naming strategy. Both write and read then look
 * keys up in that map. The String and Data adapters are fetched from the Gson instance on first
 * use and cached in volatile fields that write and read share. Reading skips explicit nulls and
 * unknown keys, so any property not found stays null.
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
final class AutoValue_NeapolitanMessageResponse extends $AutoValue_NeapolitanMessageResponse {

  public AutoValue_NeapolitanMessageResponse(String id, NeapolitanMessageResponse.Data data) {
    super(id, data);
  }

  /**
   * Holds one name map per Gson instance, because the JSON keys depend on that instance's naming
   * strategy.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<NeapolitanMessageResponse> {

    /**
     * Maps each property name ("id", "data") to the key used in JSON. It is filled once in the
     * constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;
    private final com.google.gson.Gson gson;
    /**
     * Filled lazily. Two threads may each fetch an adapter at the same time, and the later
     * assignment replaces the earlier one; both come from the same Gson.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<NeapolitanMessageResponse.Data> dataAdapter;

    public GsonTypeAdapter(Gson gson) {
      
      ArrayList<String> fieldNames = new ArrayList<String>();
      
      fieldNames.add("id");
      
      fieldNames.add("data");
      
      this.gson = gson;
      // The property list must be complete before this call, because later lookups of a name
      // absent from the map return null.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, NeapolitanMessageResponse object) throws IOException {
      // A null value becomes a JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key is always emitted. A null property is written as nullValue, which the JsonWriter
      // may drop together with its name when it is set not to serialize nulls.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field into a local keeps the null check and the use on the same reference,
        // even if another thread assigns the field in between.
        TypeAdapter<String> idTypeAdapter = stringAdapter;
        if (idTypeAdapter == null) {
          stringAdapter = idTypeAdapter = gson.getAdapter(String.class);
        }
        idTypeAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("data"));
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NeapolitanMessageResponse.Data> dataTypeAdapter = dataAdapter;
        if (dataTypeAdapter == null) {
          dataAdapter = dataTypeAdapter = gson.getAdapter(NeapolitanMessageResponse.Data.class);
        }
        dataTypeAdapter.write(jsonWriter, object.data());
      }
      jsonWriter.endObject();
    }

    @Override
    public NeapolitanMessageResponse read(JsonReader jsonReader) throws IOException {
      // The null token is consumed so the reader stays positioned for whatever follows.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      NeapolitanMessageResponse.Data data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null leaves the property at its null default instead of being passed to an
        // adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matches against the mapped key. For example, under UPPER_CAMEL_CASE the key expected
        // here is "Id".
        if (realFieldNames.get("id").equals(_name)) {
          TypeAdapter<String> idTypeAdapter = stringAdapter;
          if (idTypeAdapter == null) {
            stringAdapter = idTypeAdapter = gson.getAdapter(String.class);
          }
          id = idTypeAdapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("data").equals(_name)) {
          TypeAdapter<NeapolitanMessageResponse.Data> dataTypeAdapter = dataAdapter;
          if (dataTypeAdapter == null) {
            dataAdapter = dataTypeAdapter = gson.getAdapter(NeapolitanMessageResponse.Data.class);
          }
          data = dataTypeAdapter.read(jsonReader);
          continue;
        }
        // Unrecognised keys are skipped along with any nested value, so extra server fields do not
        // break parsing.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      // If a key appears twice, the last value read is the one kept.
      return new AutoValue_NeapolitanMessageResponse(id, data);
    }

    
    /**
     * For Gson's built-in FieldNamingPolicy values, the transformation is applied directly to the
     * name string; any other policy falls to the default case and keeps the name. A custom
     * strategy instead receives the reflected field of the superclass, and if that field cannot be
     * found the plain name is kept.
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
            realFieldMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_NeapolitanMessageResponse.class.getDeclaredField(fieldName)));
          }
          catch (NoSuchFieldException e) {
            realFieldMap.put(fieldName, fieldName);
          }
        }
      }
      return realFieldMap;
    }

    /**
     * Inserts the separator before every uppercase character except one at the very start. For
     * example, "id" has no uppercase letters and comes back unchanged.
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
     * Returns firstCharacter followed by srcString from indexOfSubstring on, or just the character
     * when that index is at or past the end. For example, ('D', "data", 1) gives "Data", and ('I',
     * "i", 1) gives "I".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
              ? firstCharacter + srcString.substring(indexOfSubstring)
              : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters in front of it, so "data"
     * becomes "Data" and "_id" becomes "_Id". A name whose first letter is already uppercase is
     * returned as it is. charAt(0) requires a non-empty name.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      // Stops one short of the last character so charAt(++index) stays in range. If every
      // character before the last is a non-letter, the last character is the one uppercased.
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
