/*
 * Converts a report section holding one like count between JSON and an immutable value built from
 * a single int, using a nested Gson TypeAdapter. write emits an object with the fixed snake_case
 * key "unique_likes", and read looks for that same key, whatever naming policy the Gson instance
 * carries. Gson's Integer adapter is fetched on first use and cached in a volatile field that read
 * and write share. The constructor also runs the Java field names through the Gson naming strategy
 * into a map, with three string helpers handling the built-in policies.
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

final class AutoValue_Report_ReportDetail_FacebookLikes extends $AutoValue_Report_ReportDetail_FacebookLikes {
  /**
   * Passes the count straight to the superclass constructor; read builds every decoded instance
   * through this constructor.
   */
  public AutoValue_Report_ReportDetail_FacebookLikes(
      int uniqueLikes) {
    super(uniqueLikes);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.FacebookLikes> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Null until the first read or write asks Gson for it; volatile so other threads see the
     * stored adapter, and threads that race at worst each look it up once.
     */
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("uniqueLikes");
      this.gson = gson;
      // Maps each Java field name to the name the strategy would give it, e.g. "uniqueLikes"
      // becomes "unique_likes" under LOWER_CASE_WITH_UNDERSCORES.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail.FacebookLikes src) throws IOException {
      // A null value is written as JSON null rather than an empty object, matching the null check
      // at the start of read.
      if (src == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("unique_likes");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.uniqueLikes());
      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail.FacebookLikes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays 0 when the key is missing or its value is JSON null, because null values are
      // consumed and skipped below.
      int uniqueLikes = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here keeps the reader on the next name and leaves the field at its
        // default instead of unboxing a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        String name = _name;
        switch (name) {
          case "unique_likes": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // If the key appears more than once, each occurrence overwrites the last, so the final
            // value wins.
            uniqueLikes = intAdapter.read(jsonReader);
            continue;
          }
          default: 
            // An unknown key is skipped together with its whole value, nested arrays and objects
            // included, so extra fields in the payload don't stop parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_Report_ReportDetail_FacebookLikes(
          uniqueLikes);
    }

    /**
     * Builds the Java-name to JSON-name map by matching the strategy against the built-in
     * policies; any policy constant not listed keeps the name unchanged.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> map = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof com.google.gson.FieldNamingPolicy) {
          switch ((com.google.gson.FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              map.put(fieldName, fieldName);
              break;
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
          // User has implemented a custom FieldNamingStrategy
          try {
            // A custom strategy needs a reflected Field, so the name is looked up on the generated
            // superclass; if no such field is declared, the name maps to itself.
            Class<?> thisClass = $AutoValue_Report_ReportDetail_FacebookLikes.class;
            Field field = thisClass.getDeclaredField(fieldName);
            String newFieldName = fieldNamingStrategy.translateName(field);
            map.put(fieldName, newFieldName);
          } catch (NoSuchFieldException e) {
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }
    
    /**
     * Inserts the separator before each uppercase character except one at the very start, e.g.
     * "uniqueLikes" with "_" gives "unique_Likes", which the caller then lowercases.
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
            ? (firstCharacter + srcString.substring(indexOfSubstring))
            : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters in front: "uniqueLikes" gives
     * "UniqueLikes", "_like" gives "_Like", and a name whose first letter is already uppercase
     * comes back unchanged; an empty name throws from charAt.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      }
      char modifiedChar = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder.append(modifyString(modifiedChar, name, ++index)).toString();
    }
  }
}
